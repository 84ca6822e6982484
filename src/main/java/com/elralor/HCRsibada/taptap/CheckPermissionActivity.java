/*
 * Base activity that asks for runtime permissions one at a time and reports when all of them are
 * held. The varargs requestRunTimePermission stores the list and starts at index. Each permission
 * that is already held, or is granted in onRequestPermissionsResult, goes through nextPermission,
 * which records it, advances index and then either calls onGrantedAll or asks for the next one. A
 * refusal calls onDenied, and the chain stops there.
 */
package com.elralor.HCRsibada.taptap;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 集中处理权限获取
 */
public abstract class CheckPermissionActivity extends Activity {
    private final int REQUEST_CODE = 996;
    private List<String> permissionList;
    private List<String> grantedPermission = new ArrayList<>();//已经授予的权限
    /**
     * Position in permissionList of the permission being handled, shared by the varargs entry
     * point and nextPermission.
     */
    private int index = 0;
    // 请求权限
    protected void requestRunTimePermission(String... permissions) {
        permissionList = Arrays.asList(permissions);
        if (ContextCompat.checkSelfPermission(CheckPermissionActivity.this, permissionList.get(index))
                != PackageManager.PERMISSION_GRANTED) {
            requestRunTimePermission(permissionList.get(index));
        } else {
            nextPermission();
        }
    }

    private void requestRunTimePermission(String permission) {
        if (ContextCompat.checkSelfPermission(CheckPermissionActivity.this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CheckPermissionActivity.this, new String[]{permission}, REQUEST_CODE);
        } else {
            nextPermission();
        }
    }
    private void nextPermission(){
        grantedPermission.add(permissionList.get(index));
        index++;
        // All are granted once the counts match and every recorded name is in the list; e.g. with
        // two permissions, the second grant makes both sizes 2.
        if(grantedPermission.size()==permissionList.size()&& permissionList.containsAll(grantedPermission)){
            onGrantedAll();
        }else{
            requestRunTimePermission(permissionList.get(index));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE:
                // An empty result array, which Android returns when the request was interrupted,
                // is ignored, so neither callback runs.
                if (grantResults.length <= 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    nextPermission();
                } else {
                    // 未赋予权限
                    onDenied();
                }
                break;
            default:
                break;
        }
    }


    public abstract void onGrantedAll();

    public abstract void onDenied();
}
