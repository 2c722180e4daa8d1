/*
 * Shows a signature image loaded from a URL passed in by the caller. start puts the URL under
 * SIGN_IMAGE_URL, and onCreate reads it back and passes it to ImageLoadUtils with this activity
 * and the ImageView.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;

public class SignImageActivity extends BaseActivity {

    ImageView imageView;

    public static void start(Activity activity, String signImageUrl) {
        Intent intent = new Intent(activity, SignImageActivity.class);
        intent.putExtra("SIGN_IMAGE_URL", signImageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_sign_image);
        // Looked up directly after setContentView; this screen does not use Butter Knife.
        imageView = findViewById(R.id.iv_SignImageActivity);
        // getStringExtra returns null if the activity was started without this extra instead of
        // through start.
        String imageUrl = getIntent().getStringExtra("SIGN_IMAGE_URL");
        ImageLoadUtils.loadImageFromActivity(this, imageUrl, imageView);
    }

}
