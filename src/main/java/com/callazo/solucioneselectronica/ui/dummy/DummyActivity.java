/*
 * Screen that receives a notification through its intents and passes it on for handling. init
 * attaches an empty DummyPresenter and sends the launch intent through onNewIntent, so first
 * launch and re-delivered intents take one path. An intent with a "notification" extra is logged
 * field by field and handed to NotificationHandler; any other intent closes the activity.
 */
package com.callazo.solucioneselectronica.ui.dummy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callazo.solucioneselectronica.databinding.ActivityDummyBinding;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.NotificationHandler;

public class DummyActivity extends BaseActivity<DummyContract.DummyPresenter> implements DummyContract.DummyView {

    ActivityDummyBinding binding;

    @Override
    protected View getResourceView() {
        binding = ActivityDummyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new DummyPresenter());
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showLog("onNewIntent");
        if (intent.hasExtra("notification")) {
            // The extra is read back as Serializable and cast, so the sender must have put a
            // ModelNotification under this key.
            ModelNotification modelNotification = (ModelNotification) intent.getSerializableExtra("notification");
            showLog("R-Title : " + modelNotification.getTitle());
            showLog("R-Message : " + modelNotification.getMessage());
            showLog("R-Type : " + modelNotification.getType());
            new NotificationHandler(this).handleNotification(modelNotification);
        } else {
            finish();
        }

    }
}
