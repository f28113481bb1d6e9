/*
 * Lets a user write a reminder subject and message, pick email or push notification, and send it
 * to one user or to every member of a team. Clicking Go validates the input, shows a progress
 * dialog and starts a chain of master-id lookups. Each successful lookup appends one
 * TeamReminderRequestModel to the shared reminders list, and once the list is complete it is
 * posted in a single send request. Mode "teamuser" targets TeamUserActivity.userId alone, while
 * any other mode walks FragmentMyTeam.teamList in order. The radio listener sets channel and
 * reveals the subject field and Go button.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelRequestGetMasterId;
import com.zennenor.empoweredtls.model.ModelResponseGetMasterId;
import com.zennenor.empoweredtls.model.TeamReminderRequestModel;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.empoweredtls.view.fragment.FragmentMyTeam;
import com.zennenor.ujjivan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseTeamReminderDialog extends Dialog {

    /**
     * ButterKnife.bind in onCreate fills these view fields from the team_reminder_dialog layout,
     * so they are null until onCreate runs.
     */
    @BindView(R.id.goButton)
    AppCompatButton mGoButton;
    @BindView(R.id.dialogClose)
    AppCompatImageView mDialogClose;
    @BindView(R.id.subject)
    TextInputEditText subject;
    @BindView(R.id.message)
    TextInputEditText message;
    @BindView(R.id.msg_input_layout)
    TextInputLayout msg_input_layout;
    @BindView(R.id.sub_input_layout)
    TextInputLayout sub_input_layout;
    @BindView(R.id.msg_input_layout_noti)
    TextInputLayout msg_input_layout_noti;
    @BindView(R.id.message_noti)
    TextInputEditText message_noti;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * selectedType holds the checked radio button's label, and channel holds the matching API
     * value ("mail" or "pushnotification"); subjectText and messageText hold the validated input
     * that the lookup callbacks read.
     */
    String selectedType = "", subjectText = "", messageText = "" ,channel="",mode="";
    private String authHeader;
    /**
     * Both are built the same way in onCreate; masterApi serves the id lookups and reminderApi the
     * final send.
     */
    APIInterface reminderApi,masterApi;

    /**
     * Created anew on each Go click and dismissed by whichever callback ends the chain.
     */
    ProgressDialog progressDialog;
    /**
     * Grows by one per successful lookup; in team mode its size is also the index of the next
     * member to look up.
     */
    List<TeamReminderRequestModel> reminders = new ArrayList<>();

    /**
     * A mode of "teamuser" sends to one user; any other value sends to the whole team list.
     */
    public CourseTeamReminderDialog(Context context,String mode) {
        super(context);
        this.mode=mode;
    }

    /**
     * Looks up the master id for one user and turns the reply into a reminder; in team mode the
     * callback calls this method again for the next member, so the lookups run strictly one after
     * another. Example with three members: the click fetches member 0, its reply makes size 1 and
     * fetches member 1, the next reply makes size 2 and fetches member 2, and size 3 then equals
     * the team size so the list is sent.
     */
    private void fetchMasterId(ModelRequestGetMasterId id) {
        masterApi.getMasterId(authHeader, id).enqueue(new Callback<List<ModelResponseGetMasterId>>() {
            @Override
            public void onResponse(Call<List<ModelResponseGetMasterId>> call, Response<List<ModelResponseGetMasterId>> response) {
                try {
                    if (response.code()==200){
                        // This closes the reminder dialog itself; the progress dialog stays up
                        // until sendReminders gets its reply.
                        dismiss();
                        // Only the first returned id is used; an empty or missing body makes
                        // get(0) throw, and the catch below just dismisses the progress dialog,
                        // ending the chain.
                        List<ModelResponseGetMasterId>masterIds=response.body();
                        // matches needs the whole mode string to equal "teamuser", since the
                        // pattern contains no regex symbols.
                        if(mode.matches("teamuser")){
                            TeamReminderRequestModel reminderRequest = new TeamReminderRequestModel(channel, messageText,
                                    subjectText, "UserId", "", masterIds.get(0).getId(), "", "AND");
                            reminders.add(reminderRequest);
                            sendReminders(reminders);
                        }else {
                            // Collect a reminder per team member (this reply is member
                            // reminders.size()'s), sending once all are gathered
                            TeamReminderRequestModel reminderRequest = new TeamReminderRequestModel(channel, messageText,
                                    subjectText, "UserId", "", masterIds.get(0).getId(), "", "AND");
                            reminders.add(reminderRequest);

                            if (reminders.size() == FragmentMyTeam.teamList.size()) {
                                sendReminders(reminders);
                            } else {
                                ModelRequestGetMasterId id1 = new ModelRequestGetMasterId(FragmentMyTeam.teamList.get(reminders.size()).getUserId());
                                fetchMasterId(id1);
                            }
                        }
                    }else {
                        // A non-200 reply stops the chain, and reminders gathered so far are not
                        // sent.
                        progressDialog.dismiss();
                        Toast.makeText(getContext(),getContext().getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelResponseGetMasterId>> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(),getContext().getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the whole list in one request and reports the outcome with a toast; a 200 reply also
     * closes this dialog.
     */
    private void sendReminders(List<TeamReminderRequestModel> reminders) {
        reminderApi.sendReminderByUserId(authHeader, reminders).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Dismissed first so the progress dialog goes away whatever the status code.
                    progressDialog.dismiss();
                    Toast toast;
                    if (response.code()==200){
                        dismiss();
                        toast=Toast.makeText(getContext(),getContext().getResources().getString(R.string.send_successfully),Toast.LENGTH_SHORT);
                    }else {
                        progressDialog.dismiss();
                        toast=Toast.makeText(getContext(),getContext().getResources().getString(R.string.server_error),Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }catch (Exception e){
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(),getContext().getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads subject and message into the fields used by fetchMasterId and returns false if the
     * subject, the message or the chosen type is empty. All three checks run, so several toasts
     * can appear at once; for example, an empty subject with no type chosen shows add_sub, add_msg
     * and select_type.
     */
    private boolean validateInput() {

        boolean isValid = true;
        subjectText = subject.getText().toString();
        // String.matches treats the resource text as a regular expression that must match the
        // whole label. The message is read from the field that belongs to the chosen channel, and
        // when neither matches, messageText keeps its earlier value.
        if (selectedType.matches(getContext().getResources().getString(R.string.emails))){
            messageText = message.getText().toString();
        }
        if (selectedType.matches(getContext().getResources().getString(R.string.push_notification))){
            messageText = message_noti.getText().toString();
        }

        if (subjectText.length() == 0) {
            Toast.makeText(getContext(), R.string.add_sub, Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (messageText.length() == 0) {
            Toast.makeText(getContext(), R.string.add_msg, Toast.LENGTH_SHORT).show();
            isValid = false;
        }  if (selectedType.length() == 0) {
            Toast.makeText(getContext(), R.string.select_type, Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_reminder_dialog);
        ButterKnife.bind(this);

        // An exception here, such as one from an unset login response, is only printed, so later
        // requests run with whatever fields were assigned before it.
        try {
            reminderApi = RetrofitClient.getClient().create(APIInterface.class);
            masterApi = RetrofitClient.getClient().create(APIInterface.class);
            // The header is the token type, a space, then the access token.
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Choosing a type records its label and reveals the subject field and Go button; it also
        // shows only the matching message field and sets channel. A label matching neither keeps
        // the previous channel.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                RadioButton radioButton = findViewById(id);
                String text = radioButton.getText().toString();
                selectedType = text;
                sub_input_layout.setVisibility(View.VISIBLE);
                mGoButton.setVisibility(View.VISIBLE);
                if(selectedType.matches(getContext().getResources().getString(R.string.emails))){
                    msg_input_layout.setVisibility(View.VISIBLE);
                    msg_input_layout_noti.setVisibility(View.GONE);
                    channel="mail";
                }
                if(selectedType.matches(getContext().getResources().getString(R.string.push_notification))){
                    msg_input_layout_noti.setVisibility(View.VISIBLE);
                    msg_input_layout.setVisibility(View.GONE);
                    channel="pushnotification";
                }

            }
        });

        // Nothing is sent unless validateInput passes; the progress dialog is not cancelable, so
        // it blocks the screen until a callback dismisses it.
        mGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()){
                    ModelRequestGetMasterId modelRequestGetMasterId;
                    if (mode.matches("teamuser")){
                        progressDialog = new ProgressDialog(getContext(), R.style.AppTheme_Dark_Dialog);
                        progressDialog.setMessage(getContext().getResources().getString(R.string.please_wait));
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Single-user mode does one lookup, and its reply sends a one-item list.
                        modelRequestGetMasterId = new ModelRequestGetMasterId(TeamUserActivity.userId);
                    }else {
                        progressDialog = new ProgressDialog(getContext(), R.style.AppTheme_Dark_Dialog);
                        progressDialog.setMessage(getContext().getResources().getString(R.string.please_wait));
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // The first lookup covers member 0; each reply asks for the next member.
                        modelRequestGetMasterId = new ModelRequestGetMasterId(FragmentMyTeam.teamList.get(0).getUserId());
                    }
                    fetchMasterId(modelRequestGetMasterId);

                }
            }
        });
    }

}
