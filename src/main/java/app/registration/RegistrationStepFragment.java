package app.registration;

import androidx.databinding.ViewDataBinding;

import app.resources2.ThemeIds;
import app.ui.base.BaseFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Base of the registration steps' screens.
 */
public abstract class RegistrationStepFragment<VDB extends ViewDataBinding, VM> extends BaseFragment<VDB, VM> {

    private static final String[] FIELDS = {"username", "password", "email"};

    /**
     * Shows under the field the server's first message for the step's field (1 username,
     * 2 password, 3 email), or the generic text when there is none.
     */
    protected void showError(Throwable error, TextInputLayout inputLayout, int step) {
        String message = getString(ThemeIds.error_generic);
        if (error instanceof HttpException) {
            try {
                JSONObject body = new JSONObject(((HttpException) error).response().errorBody().string());
                message = body.getJSONArray(FIELDS[step - 1]).getString(0);
            } catch (Exception e) {
                // the generic text stays
            }
        }
        inputLayout.setError(message);
    }
}
