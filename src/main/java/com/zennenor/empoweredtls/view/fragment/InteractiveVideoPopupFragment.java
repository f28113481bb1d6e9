/*
 * Shows one video popup in a bottom sheet that opens fully expanded. The popup is either a message
 * the user acknowledges or a multiple-choice question whose chosen option is posted to the server.
 * The caller sets the popup, course id and listener before the view is created. onCreateView then
 * binds the popup, builds the API client and auth header, adds one radio button per option and
 * wires the listeners. Checking a radio button stores its tagged option. Submit either reports a
 * close, or sends the answer and reports it only when the server marks it completed.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zennenor.empoweredtls.binding.AuthoringBottomSheetBindingBase;
import com.zennenor.empoweredtls.model.ModelAuthoringInteractiveVideoPopup;
import com.zennenor.empoweredtls.model.ModelSaveAuthoringOptionResponse;
import com.zennenor.empoweredtls.model.ModelSaveAuthoringVideoOption;
import com.zennenor.empoweredtls.model.ModelVideoPopupOptions;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.interactive.InteractivePopupListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InteractiveVideoPopupFragment extends BottomSheetDialogFragment {
    private ModelAuthoringInteractiveVideoPopup popup;
    private AuthoringBottomSheetBindingBase binding;
    private InteractivePopupListener listener;
    private int courseId;
    /**
     * Holds the option from the last checked radio button. It stays null until one is checked, and
     * while it is null a question cannot be submitted.
     */
    private ModelVideoPopupOptions selectedOption;

    APIInterface apiService;
    String authToken;

    private void clearError() {
        binding.errorMessage.setText("");
        binding.errorMessage.setVisibility(View.GONE);
    }

    private void bindPopupData() {
        if (popup != null) {
            binding.setSubmitMode(popup.isQuestion());
            binding.setErrorText(popup.getQuestionOrMessage());
            // For a question with an option list this passes the option count, for example 3
            // options gives 3. Otherwise it passes 0.
            binding.setSelectedOption(popup.isQuestion() && popup.getModelVideoPopupOptionsList() != null ? popup.getModelVideoPopupOptionsList().size() : 0);
            binding.executePendingBindings();
        }
    }

    private void setupListeners() {
        binding.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                RadioButton rb = rg.findViewById(checkedId);
                // Only buttons tagged with an option by addOptionButtons change the selection, but
                // any shown error is cleared on every change.
                if (rb.getTag() instanceof ModelVideoPopupOptions)
                    selectedOption = (ModelVideoPopupOptions) rb.getTag();
                clearError();
            }
        });

        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void addOptionButtons() {
        if (popup != null && popup.getModelVideoPopupOptionsList() != null) {
            // Add option buttons
            List<ModelVideoPopupOptions> options = popup.getModelVideoPopupOptionsList();
            ModelVideoPopupOptions option;
            for (int i = 0; i < options.size(); i++) {
                option = options.get(i);
                RadioButton btn = new RadioButton(getContext());
                btn.setText(option.getOptionText());
                // Each button's id is its list index (the third option gets id 2), and it is
                // inserted at that index, so the buttons follow list order and ids map back to
                // positions.
                btn.setId(i);
                btn.setTag(option);
                binding.optionGroup.addView(btn, i);
            }
            binding.executePendingBindings();
        }
    }

    private void setupApiService() {
        // Builds the header value as "<token_type> <access_token>", for example "Bearer abc".
        // UserSession.loginResponse must be set before the view is created.
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiService = RetrofitClient.getClient().create(APIInterface.class);
    }

    private void onSubmitClicked(View view) {
        if (popup == null) {
            // The sheet was recreated without its popup, so there is nothing to submit.
            dismiss();
            return;
        }
        // A question needs a selected option. A plain message just notifies the listener and
        // closes.
        if (popup.isQuestion()) {
            if (selectedOption != null) {
                submitAnswer(selectedOption, popup);
            } else {
                showError("Please select any one option to submit");
            }
        } else {
            // listener is used without a null check, so setListener must be called before a
            // message popup can be submitted.
            listener.onPopupClosed(popup);
            dismiss();
        }
    }

    private void submitAnswer(ModelVideoPopupOptions selectedOption, final ModelAuthoringInteractiveVideoPopup popup) {
        // Progress stays visible until the callback clears it, on either a response or a failure.
        setLoading(true);
        ModelSaveAuthoringVideoOption modelSaveAuthoringVideoOption = new ModelSaveAuthoringVideoOption();
        modelSaveAuthoringVideoOption.setCourseId(courseId);
        // The popup id sent comes from the selected option, not from the popup object itself.
        modelSaveAuthoringVideoOption.setVideoPopupId(selectedOption.getAuthoringInteractiveVideoPopupsId());
        modelSaveAuthoringVideoOption.setPopupOptionId(selectedOption.getId());

        Call<ModelSaveAuthoringOptionResponse> saveAuthoringOptionResponseCall = apiService.saveAuthoringVideoOption(authToken, modelSaveAuthoringVideoOption);
        saveAuthoringOptionResponseCall.enqueue(new Callback<ModelSaveAuthoringOptionResponse>() {
            @Override
            public void onResponse(Call<ModelSaveAuthoringOptionResponse> call, Response<ModelSaveAuthoringOptionResponse> response) {
                setLoading(false);
                try {
                    // A non-200 code or an empty body shows a generic server-error toast. A 200
                    // reply with isCompleted false means the option was not accepted, and the
                    // sheet stays open for another choice.
                    if (response.body() != null && response.code() == 200) {
                        if (response.body().isCompleted()) {
                            listener.onPopupAnswered(popup);
                            dismiss();
                        } else {
                            showError("Please select correct option");
                        }
                    } else {
                        Toast.makeText(getContext(), getString(com.zennenor.ujjivan.R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception raised while handling the reply is logged here instead of
                    // propagating out of the callback.
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ModelSaveAuthoringOptionResponse> call, Throwable t) {
                // A network failure only hides the progress indicator. No message appears and the
                // sheet stays open, so the user can submit again.
                setLoading(false);
            }
        });
    }

    private void setLoading(boolean isLoading) {
        binding.setShowProgress(isLoading);
        binding.executePendingBindings();
    }

    private void showError(String message) {
        binding.errorMessage.setText(message);
        binding.errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Each time the dialog is shown, the sheet is set to the expanded state instead of the
        // behaviour's default.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(com.zennenor.ujjivan.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    public void setListener(InteractivePopupListener listener) {
        this.listener = listener;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * This must be called before onCreateView, which reads popup once to build the buttons.
     * Setting it later does not rebuild the view.
     */
    public void setPopup(ModelAuthoringInteractiveVideoPopup modelPopup) {
        this.popup = modelPopup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The binding must exist before any helper touches it, and
        // setupApiService must run before a submit can use apiService and authToken.
        binding = AuthoringBottomSheetBindingBase.inflate(inflater, container, false);
        bindPopupData();
        setupApiService();
        addOptionButtons();
        setupListeners();
        return binding.getRoot();
    }
}
