package app.input;

/**
 * The text of a one-field form (fragment_report_content): each edit of the field is kept as the
 * current text.
 */
public class InputItem {
    private String text = "";

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString();
    }

    public String getText() {
        return text;
    }
}
