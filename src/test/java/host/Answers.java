package host;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A UnityCallBack that keeps what it hears, as "onSuccess x" or "onFail x". */
public class Answers implements UnityCallBack {

    public final List<String> heard = new ArrayList<>();

    /** Runs the handler unityMsg.msgID of the flavour's package, as Unity does. */
    public static Answers run(String flavourPackage, int id) throws Exception {
        Answers answers = new Answers();
        ((ExtInterface) Class.forName(flavourPackage + ".unityMsg.msg" + id)
                .getDeclaredConstructor().newInstance()).run(new JSONObject(), answers);
        return answers;
    }

    @Override
    public void onSuccess(String result) {
        heard.add("onSuccess " + result);
    }

    @Override
    public void onFail(String reason) {
        heard.add("onFail " + reason);
    }
}
