package app.input;

import app.ui.base.BaseViewModel;

/**
 * The report-content form (fragment_report_content): the text typed in its field.
 */
public class InputViewModel extends BaseViewModel {
    private String text = "";

    public void onTextChanged(CharSequence s, int start, int count, int after) {
        text = s.toString();
    }

    public String getText() {
        return text;
    }
}
