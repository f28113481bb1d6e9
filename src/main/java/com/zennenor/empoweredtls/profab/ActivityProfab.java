/*
 * Hosts a product browser in one frame, swapping between a product list, a details view and a
 * comparison view with the android.app FragmentManager. onCreate inflates the layout, may set
 * FLAG_SECURE, and shows the list. The toolbar back image calls handleBack, which closes the
 * activity from the list and returns to a new list from the other two views. The system back key
 * skips handleBack and calls whatever BackListener was registered through setBackListener, so one
 * must be registered before back is pressed.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;

public class ActivityProfab extends AppCompatActivity {
    AppCompatImageView backButton;
    AppCompatTextView titleText;
    /**
     * Null until setBackListener is called; onBackPressed calls it without a check, so a listener
     * must be set first.
     */
    BackListener backListener;

    public interface BackListener {
        void onBack();
    }

    /**
     * Replaces whatever is in the frame with a new list fragment; no back-stack entry is added, so
     * the system back key cannot undo it.
     */
    private void showProductsList()
    {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ProfabProductsFragment frag =new ProfabProductsFragment();
        transaction.replace(R.id.content_profab_frame,frag);
        transaction.setCustomAnimations(R.animator.trans_left_in,R.animator.trans_left_out);
        transaction.commit();


    }

    /**
     * Chooses by the fragment now in the frame. The list finishes the activity. Details or
     * comparison bring back a new list using the right-slide animations. Any other fragment, or an
     * empty frame, does nothing. The context argument is not read.
     */
    public void handleBack(Context context) {

        FragmentManager fm = getFragmentManager();
        Fragment f= fm.findFragmentById(R.id.content_profab_frame);

        if(f instanceof ProfabProductsFragment){

                finish();

        }
         else if(f instanceof ProductDetailsFragment){

            FragmentTransaction transaction=fm.beginTransaction();
            ProfabProductsFragment frag=new ProfabProductsFragment();
            transaction.replace(R.id.content_profab_frame,frag);
            transaction.setCustomAnimations(R.animator.trans_right_in,R.animator.trans_right_out);
            transaction.commit();

          }

        else if(f instanceof ProductComparisonFragment){

            // The new list gets an empty Bundle as its arguments, so it starts with no saved
            // selection.
            Bundle b=new Bundle();
            FragmentTransaction transaction = fm.beginTransaction();
            ProfabProductsFragment frag =new ProfabProductsFragment();
            transaction.replace(R.id.content_profab_frame,frag);
            frag.setArguments(b);
            transaction.setCustomAnimations(R.animator.trans_right_in,R.animator.trans_right_out);
            transaction.commit();

        }

    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    public void onBackPressed() {
        // Hands the back key entirely to the listener; super.onBackPressed is not called, so the
        // activity never finishes from here by itself.
        backListener.onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab);

        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps view while the
        // global setting is on.
        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarProfab);
        titleText =(AppCompatTextView)findViewById(R.id.textProfabTitle);
        backButton =findViewById(R.id.imgProfabBack);

        // Runs on every onCreate, including recreation, so the list replaces any fragment the
        // system restored into the frame.
        showProductsList();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleBack(ActivityProfab.this);
            }
        });
    }
}
