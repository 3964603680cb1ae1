/*
 * Lets the user enter the server base URL and checks it with a live SOAP time request before
 * saving it. The shared REST client in App is pointed at the new URL first. An HTTP 200 reply
 * stores the URL, clears the login session and restarts the task at the login screen. Any other
 * reply or a network failure points the client back at the stored URL and shows an error. A text
 * watcher enables the save button only while the field is not empty.
 */
package com.taldeno.drawingclient.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.rest.xml.requests.GetTimeBody;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.rest.xml.responses.GetTimeResponse;
import com.taldeno.drawingclient.utilities.SessionManagerPref;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigActivity extends AppCompatActivity {
    //declare URL input
    private EditText etBaseEndpointUrl;
    /**
     * Read when the activity is constructed, which relies on App.onCreate having already filled
     * the static field.
     */
    private final SessionManagerPref sessionManager = App.sessionManager;
    private MaterialDialog testingConnectionDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);


        Objects.requireNonNull(getSupportActionBar()).hide();
        Button btnSaveConfig = findViewById(R.id.btnSaveConfig);
        etBaseEndpointUrl = findViewById(R.id.etBaseEndpointUrl);


        // With a stored URL, the field is prefilled and the button starts enabled, so saving works
        // without any typing.
        if (sessionManager.getBaseEndpointUrl() != null) {
            etBaseEndpointUrl.setText(sessionManager.getBaseEndpointUrl());
            btnSaveConfig.setEnabled(true);
            btnSaveConfig.getBackground().setAlpha(255);

            //custom theme colored background
            btnSaveConfig.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.mid_color)));
        }

        btnSaveConfig.setOnClickListener(view -> {

            // Trimmed so that stray spaces around a pasted URL do not end up in the stored value.
            String finalEndpointUrl = etBaseEndpointUrl.getText().toString().trim();

            // append protocol to URL if not provided
            if (!finalEndpointUrl.contains("http://") && !finalEndpointUrl.contains("https://")) {
                finalEndpointUrl = "http://" + finalEndpointUrl;
            }

            // The shared client is switched before the test call so that the call goes to the new
            // server. The stored URL changes only once the test succeeds; a failed test switches
            // the client back to it.
            App.restClient.updateBaseUrl(finalEndpointUrl);


            // The time request serves only as a reachability probe; the callbacks look at the HTTP
            // status code and never at the response body.
            RequestBuilder requestBuilder = RequestBuilder.build(new GetTimeBody());
            Call<GetTimeResponse> getTimeResponseCall = App.restClient.getSoapClientService().getTime(requestBuilder);

            // start testing connection
            testingConnectionDialog = new MaterialDialog.Builder(this)
                    .content("Testing Connection...")
                    .contentColor(getResources().getColor(R.color.b))
                    .cancelable(false)
                    .show();

            // Effectively final copy, because finalEndpointUrl is reassigned above and the
            // anonymous callback can only capture a variable that never changes.
            String finalEndpointUrl1 = finalEndpointUrl;
            getTimeResponseCall.enqueue(new Callback<GetTimeResponse>() {
                @Override
                public void onResponse(Call<GetTimeResponse> call, Response<GetTimeResponse> response) {
                    // Only an exact 200 counts as success; any other status, including other 2xx
                    // codes, takes the failure path.
                    if (response.code() == 200) {
                        sessionManager.setBaseEndpointUrl(finalEndpointUrl1);
                        // Saving a new URL always clears the existing login, so the user has to
                        // sign in again on the new server.
                        sessionManager.clearLoginSession();
                        testingConnectionDialog.dismiss();

                        Intent intent = new Intent(ConfigActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing
                        // back from the login screen cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        connectionTestFailure(testingConnectionDialog);
                    }
                }

                @Override
                public void onFailure(Call<GetTimeResponse> call, Throwable t) {
                    connectionTestFailure(testingConnectionDialog);
                }
            });

        });

        // dimmed until a URL is entered
        btnSaveConfig.getBackground().setAlpha(140);

        TextWatcher urlWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; both hold the same text, and an empty field
                // disables the button and restores the primary tint.
                if (etBaseEndpointUrl.getText().length() > 0) {
                    btnSaveConfig.setEnabled(true);
                    btnSaveConfig.getBackground().setAlpha(255);

                    //custom theme colored background
                    btnSaveConfig.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.mid_color)));
                } else {
                    btnSaveConfig.setEnabled(false);
                    btnSaveConfig.getBackground().setAlpha(140);

                    //custom theme colored background
                    btnSaveConfig.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.primary_color)));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        etBaseEndpointUrl.addTextChangedListener(urlWatcher);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the progress dialog when the screen stops; a reply that arrives later still runs
        // its callback, and the failure path then skips its own dialog if the activity is
        // finishing or destroyed.
        if (testingConnectionDialog != null && testingConnectionDialog.isShowing())
            testingConnectionDialog.dismiss();
    }

    /**
     * The parameter shadows the field of the same name. The progress dialog is dismissed first and
     * the shared client goes back to the stored URL, then a modal error is shown that only OK can
     * close, unless the screen has gone meanwhile.
     */
    private void connectionTestFailure(MaterialDialog testingConnectionDialog) {
        testingConnectionDialog.dismiss();
        // If no URL was ever stored, the client keeps pointing at the URL that just failed.
        if (sessionManager.getBaseEndpointUrl() != null)
            App.restClient.updateBaseUrl(sessionManager.getBaseEndpointUrl());
        // A dialog cannot be shown on an activity that is finishing or destroyed, so the error is
        // dropped in that case.
        if (isFinishing() || isDestroyed())
            return;
        // The error dialog is modal, and hide() on OK closes it while the user stays on the form
        // to correct the URL.
        new MaterialDialog.Builder(this)
                .content("Unable to connect to server")
                .positiveText("OK")
                .onPositive((dialog, which) -> dialog.hide())
                .cancelable(false)
                .contentColor(getResources().getColor(R.color.b))
                .positiveColor(getResources().getColor(R.color.green))
                .show();
    }
}
