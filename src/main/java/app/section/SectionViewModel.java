package app.section;

import android.view.View;

import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.Category;

/**
 * One category chip of the explore list's first row: its name, and its click handed to the
 * listener.
 */
public class SectionViewModel {
    private final ObservableField<String> text = new ObservableField<>();
    private final Category category;
    private final CategoryListener listener;

    public SectionViewModel(Category category, CategoryListener listener) {
        this.category = category;
        this.listener = listener;
        this.text.set(category.getName());
    }

    public ObservableField<String> getText() {
        return text;
    }

    public void onClick(View view) {
        listener.onCategoryClick(category, view);
    }

    public interface CategoryListener {
        void onCategoryClick(Category category, View view);
    }
}
