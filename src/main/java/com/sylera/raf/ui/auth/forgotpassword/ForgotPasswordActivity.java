/*
 * Forgot-password screen that shows the results of its view model. The view model validates and
 * submits the email, then calls back showEmailError, showResult or onError. A success opens a
 * dialog with the server's "message" text. An HTTP error puts the server's message, or a generic
 * one, under the input field. Any other failure shows a generic toast.
 */
package com.sylera.raf.ui.auth.forgotpassword;

import okhttp3.ResponseBody;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.databinding.ToolbarFormBinding;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    private ForgotPasswordViewModel viewModel;
    private ToolbarFormBinding binding;

    @Override
    public int getLayoutRes() {
        return LayoutIds.activity_forgot_password;
    }

    @Override
    public ForgotPasswordViewModel getViewModel() {
        // This is the only place viewModel is assigned; onCreate depends on it having run before
        // setOwner.
        return viewModel = new ViewModelProvider(this).get(ForgotPasswordViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast must match the binding generated for getLayoutRes().
        binding = (ToolbarFormBinding) getBinding();
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(ThemeIds.forgot_password));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The owner is set after the binding exists, so view model callbacks can reach the input
        // layout.
        viewModel.setOwner(this);
    }

    /**
     * whichButton is ignored; every press only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    @Override
    public void showEmailError(String errorEmail) {
        binding.inputLayout.setError(errorEmail);
    }

    @Override
    public void showResult(ResponseBody responseBody) {
        // If the body cannot be read or lacks "message", the dialog opens with no message text.
        String message = null;
        try {
            JSONObject object = new JSONObject(responseBody.string());
            message = (String) object.get("message");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            new AlertDialog.Builder(ForgotPasswordActivity.this)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(ThemeIds.ok,
                            (dialog, whichButton) -> {
                                dismissDialog(dialog, whichButton);
                            }).show();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        String msg = getString(ThemeIds.error_generic);
        // Only HTTP errors have a body to parse; network and other failures get the generic toast.
        if (throwable instanceof HttpException) {
            Response<?> apiResponse = ((HttpException) throwable).response();
            if (apiResponse != null) {
                String parsed = parseErrorDescription(apiResponse.errorBody());
                if (parsed != null) {
                    msg = parsed;
                }
            }
            // If the body gives no usable message, the generic text appears under the field
            // instead.
            binding.inputLayout.setError(msg);
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the "message" string, for example "No such user" from {"message":"No such user"}. On
     * any failure, including a missing key or a non-string value, it returns null.
     */
    protected String parseErrorDescription(ResponseBody responseBody) {
        JSONObject object;
        try {
            object = new JSONObject(responseBody.string());
            return (String) object.get("message");
        } catch (Exception e) {
            return null;
        }
    }
}
