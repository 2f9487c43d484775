/*
 * Holds the four views of the chat-detail toolbar, passed in by a subclass once it has located
 * them, plus the ChatDetailViewModel that the subclass's setViewModel stores and its
 * executeBindings reads.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.ui.chat.detail.container.ChatDetailViewModel;
import com.sylera.raf.views.PremiumImage;

public abstract class ChatDetailToolbarBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final Toolbar toolbar;

    public final PremiumImage userImage;

    public final AppCompatTextView titleText;

    /**
     * Stays null until a subclass sets it, and the binding pass then falls back to default values.
     */
    protected ChatDetailViewModel viewModel;

    protected ChatDetailToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
        , Toolbar toolbar
        , PremiumImage userImage
        , AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.userImage = userImage;
        this.titleText = titleText;
    }
}
