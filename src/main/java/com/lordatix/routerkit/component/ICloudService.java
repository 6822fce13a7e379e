/*
 * Service contract returning a dialog fragment built from a bundle and request code.
 */
package com.lordatix.routerkit.component;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public interface ICloudService {
    DialogFragment getSendToGroupCloudDialog(Bundle bundle, int requestCode);
}
