/*
 * Implements ICloudService by passing the caller's argument bundle and login type unchanged to
 * SendToGroupCloudDialog.newInstance and returning the dialog it builds.
 */
package com.lordatix.plat_cloud_lib.component;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.lordatix.plat_cloud_lib.dialog.SendToGroupCloudDialog;
import com.lordatix.routerkit.component.ICloudService;

public class CloudService implements ICloudService{
    @Override
    public DialogFragment getSendToGroupCloudDialog(Bundle arguments, int loginType) {
        return SendToGroupCloudDialog.newInstance(arguments,loginType);
    }
}
