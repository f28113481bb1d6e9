/*
 * Fills the basic-info form from the profile held by ActivityMyProfile and from the session's user
 * details, then sets up the language spinner. Language names and codes come from two resource
 * arrays that are read in parallel, so their order must match. The spinner shows the names, while
 * the saved preference is compared against the codes to find the position to select.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityMyProfile;

import com.zennenor.ujjivan.R;

import java.util.Arrays;

public class FragmentMyBasicInfo extends Fragment {
    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;
    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;
    @BindView(R.id.emailId)
    AppCompatTextView mEmailId;
    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;
    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;

    /**
     * The signed-in user's profile: employee code, email (decoded), role and mobile number
     * (decoded when there is one), and the app languages with the saved one (myPreference/
     * APP_LANGUAGE, else the current one) chosen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_basic_info, container, false);
        ButterKnife.bind(this, rootView);
        // Requires ActivityMyProfile as the host with its profile set; the role comes from
        // UserSession.userDetails instead, which must be set as well.
        ModelProfile profile = ((ActivityMyProfile) getActivity()).profile;
        mEmployeeCode.setText(profile.getEmployeeId());
        mEmailId.setText(HashUtils.decode(profile.getEmailId()));
        mUserRole.setText(HashUtils.decode(UserSession.userDetails.getUserRole()));
        // A null or empty mobile number skips decoding and leaves the field as the layout defines
        // it.
        if (profile.getMobileNumber() != null && !profile.getMobileNumber().isEmpty()) {
            mMobileNumber.setText(HashUtils.decode(profile.getMobileNumber()));
        }
        mSpinnerLanguage.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.app_language_names)));
        // With nothing saved, the device language code, such as "en", is looked up instead.
        String language = getActivity().getSharedPreferences("myPreference", android.content.Context.MODE_PRIVATE)
                .getString("APP_LANGUAGE", java.util.Locale.getDefault().getLanguage());
        int index = Arrays.asList(getResources().getStringArray(R.array.app_language_codes)).indexOf(language);
        // A code missing from the codes array gives -1, so the first language is selected; a code
        // at index 2 of the codes selects the third name.
        mSpinnerLanguage.setSelection(Math.max(index, 0));
        return rootView;
    }
}
