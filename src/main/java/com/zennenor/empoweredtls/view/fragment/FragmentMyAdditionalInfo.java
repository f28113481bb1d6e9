/*
 * Shows the profile's extra fields as label and value rows and fills a currency spinner and a
 * time-zone spinner. onCreateView takes the profile from the hosting ActivityMyProfile and feeds a
 * fixed two-row array to an inline RecyclerView adapter. The currency spinner holds at most the
 * default locale's currency, while the time-zone spinner lists every zone ID the runtime knows,
 * with the device's zone preselected.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.view.ActivityMyProfile;

import com.zennenor.ujjivan.R;

import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;
import java.util.TimeZone;

public class FragmentMyAdditionalInfo extends Fragment {
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;

    /**
     * The profile's other fields (department, work location) as label and value rows; the
     * device's currency and time zone, chosen in their spinners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_additional_info, container, false);
        ButterKnife.bind(this, rootView);
        // The host must be ActivityMyProfile with its profile already set; the cast throws for any
        // other activity.
        ModelProfile profile = ((ActivityMyProfile) getActivity()).profile;
        // Row order is fixed: each inner array is {label, value}, and position i binds row i, so
        // getItemCount and the binding always agree.
        final String[][] fields = {{"Department", profile.getDepartment()}, {"Work location", profile.getWorkLocation()}};
        mRecyclerProfileField.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerProfileField.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row uses the built-in two-line item; the anonymous ViewHolder only holds
                // the view.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(fields[position][0]);
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(fields[position][1]);
            }

            @Override
            public int getItemCount() {
                return fields.length;
            }
        });
        // Starts empty so the spinner still gets an adapter when no currency is found. For en_US
        // the list becomes {"USD"}; a country without a currency makes getInstance return null,
        // and the list stays empty.
        String[] currencies = new String[0];
        try {
            Currency currency = Currency.getInstance(Locale.getDefault());
            if (currency != null) {
                currencies = new String[]{currency.getCurrencyCode()};
            }
        } catch (IllegalArgumentException e) {
            // The locale's region has no ISO currency; leave the list empty.
        }
        mSpinnerCurrency.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                currencies));
        String[] zones = TimeZone.getAvailableIDs();
        mSpinnerTimeZone.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, zones));
        // indexOf returns -1 when the device zone is not among the available IDs, and Math.max
        // then selects the first zone.
        mSpinnerTimeZone.setSelection(Math.max(Arrays.asList(zones).indexOf(TimeZone.getDefault().getID()), 0));
        return rootView;
    }
}
