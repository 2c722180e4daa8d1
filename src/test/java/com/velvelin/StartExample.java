package com.velvelin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.velvelin.account.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (the host's part): the stand-in server on 127.0.0.1, the server setting pointing at it,
 * SplashActivity launched under Robolectric with App from the manifest, the splash let pass, and a PNG of the
 * screen that shows written to target/start.png. Run: mvn -B test -Dtest=StartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {
    @Test
    public void start() throws Exception {
        startApp();
        LoginActivity login = next(LoginActivity.class);
        ImageView captcha = login.findViewById(R.id.iv_verify_shopLoginFragment);
        waitUntil(() -> captcha.getDrawable() != null);
        save(login, "target/start.png");
    }

    static void save(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
