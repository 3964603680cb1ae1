/*
 * Collects a username and password, sends them to the server's validateUser call through Retrofit,
 * and on success stores a login session and replaces itself with PromotionsActivity. One text
 * watcher serves both fields and enables the sign in button only while both have text. A progress
 * view takes the form's place while the request runs. Connectivity events from EventBus show or
 * hide a network overlay.
 */
package com.taldeno.drawingclient.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.events.PingServerEvent;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.rest.xml.requests.ValidateUserBody;
import com.taldeno.drawingclient.rest.xml.responses.ValidateUserResponse;
import com.taldeno.drawingclient.ui.ConfigTouchListener;
import com.taldeno.drawingclient.utilities.AppConfigurationUtil;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.username)
    EditText etUsername;

    @BindView(R.id.password)
    EditText etPassword;

    @BindView(R.id.sign_in_button)
    Button btnSignIn;

    @BindView(R.id.login_form)
    View mLoginFormView;

    @BindView(R.id.login_progress)
    View mProgressView;

    @BindView(R.id.ivPELogo)
    ImageView ivPeLogo;

    @BindView(R.id.connectivityOverlay)
    RelativeLayout connectivityOverlay;

    @BindView(R.id.txtNetworkStatus)
    TextView txtNetworkStatus;

    @BindView(R.id.overlayBackground)
    View overlayBackground;

    @BindView(R.id.txtNetworkDescription)
    TextView txtNetworkDescription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // The fields are read when the button is clicked, not when the watcher runs.
        btnSignIn.setOnClickListener(v -> doValidateUserRequest(etUsername.getText().toString(), etPassword.getText().toString()));

        // Starts at the dimmed alpha of 140 out of 255 that the watcher uses for incomplete input,
        // until typing in either field runs the watcher.
        btnSignIn.getBackground().setAlpha(140);

        TextWatcher credentialsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both fields share this watcher, so every edit checks the lengths of both.
                if(etUsername.getText().length() > 0 && etPassword.getText().length() > 0) {
                    btnSignIn.setEnabled(true);
                    btnSignIn.getBackground().setAlpha(255);
                    btnSignIn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.mid_color)));
                }
                else {
                    btnSignIn.setEnabled(false);
                    btnSignIn.getBackground().setAlpha(140);
                    btnSignIn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.primary_color)));
                }

            }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        ivPeLogo.setOnTouchListener(new ConfigTouchListener());
        overlayBackground.setOnTouchListener(new ConfigTouchListener());

        etUsername.addTextChangedListener(credentialsWatcher);
        etPassword.addTextChangedListener(credentialsWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PingServerEvent event) {
        AppConfigurationUtil.updateServerConnectivityStatus(event, connectivityOverlay, txtNetworkStatus, txtNetworkDescription);
    }

    public void doValidateUserRequest(String username, String password) {
        // Progress shows before the call; every outcome except success hides it again, and success
        // finishes the activity instead.
        showProgress(true);

        RequestBuilder requestBuilder = RequestBuilder.build(new ValidateUserBody(username, password));

        App.restClient.getSoapTtlClientService().validateUser(requestBuilder).enqueue(new Callback<ValidateUserResponse>() {
            @Override
            public void onResponse(Call<ValidateUserResponse> call, Response<ValidateUserResponse> response) {

                // An error reply (no body), or a null or zero userID, is treated as rejected
                // credentials.
                if (response.body() != null && response.body().userID != null && response.body().userID != 0) {
                    // The session keeps the credentials together with the userID returned by the
                    // server.
                    App.sessionManager.createLoginSession(username, password, response.body().userID);

                    Intent i = new Intent(LoginActivity.this, PromotionsActivity.class);
                    startActivity(i);
                    // Finishing removes the login screen, so Back from PromotionsActivity does not
                    // return here.
                    finish();

                } else {
                    showProgress(false);
                    etPassword.setError(getString(R.string.error_incorrect_password));
                    etPassword.requestFocus();
                }
            }

            @Override
            public void onFailure(Call<ValidateUserResponse> call, Throwable t) {
                // A network failure only restores the form; no error is set on the fields.
                showProgress(false);
            }
        });
    }

    /**
     * Shows or hides the progress UI in place of the login form.
     */
    private void showProgress(final boolean show) {
        // Both views fade over 80 ms in opposite directions.
        int mShortAnimTime = 80;
        if (show) {
            // The progress view is made visible before its fade-in so the fade can be seen.
            mProgressView.setVisibility(View.VISIBLE);
        }
        // The visibility is set at once, and each end listener sets the same final state again
        // when its fade finishes.
        mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        mLoginFormView.animate().setDuration(mShortAnimTime).alpha(
                show ? 0 : 1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(mShortAnimTime).alpha(
                show ? 1.0f : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}
