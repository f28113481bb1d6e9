package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.view.fragment.FragmentChangePassword;
import com.zennenor.ujjivan.R;

/**
 * The forced password change after sign-in: hosts FragmentChangePassword, which goes on to the
 * dashboard once the server accepts the new password.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new FragmentChangePassword())
                    .commit();
        }
    }
}
