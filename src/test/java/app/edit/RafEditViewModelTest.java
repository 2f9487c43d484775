/*
 * Tests RafEditViewModel, the shelf editor, with the signed-in setup inherited from SignedInTest.
 * The anonymous RafEditView records every callback into the fields. editor builds the model
 * through its factory with a content id and type and sets that recorder as owner. type mimics
 * typing: it sets the title observable and then calls onTitleChanged(null), after which the tests
 * read the save flag. Assertions follow save() with no looper idling, so results reach the
 * recorder before save() returns.
 */
package app.edit;

import app.network.ApiClient;
import app.raf.SignedInTest;

import com.sylera.raf.data.model.Raf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RafEditViewModelTest extends SignedInTest {
    /**
     * One entry per onRafChanged call, paired by index with editMode.
     */
    private final List<Raf> changed = new ArrayList<>();
    private final List<Boolean> editMode = new ArrayList<>();
    private String error;
    /**
     * status holds the last code passed to showError (400 in the refusal test); closed counts
     * onDone calls.
     */
    private int status, closed;

    private final RafEditView dialog = new RafEditView() {
        @Override
        public void onRafChanged(Raf raf, boolean isEditMode) {
            changed.add(raf);
            editMode.add(isEditMode);
        }

        @Override
        public void onDone() {
            closed++;
        }

        @Override
        public void showError(String errorMessage, int statusCode) {
            error = errorMessage;
            status = statusCode;
        }
    };

    private RafEditViewModel editor(int contentId, int contentType) {
        RafEditViewModel viewModel = new RafEditViewModel.RafEditViewModelFactory(contentId, contentType, false)
                .create(RafEditViewModel.class);
        viewModel.setOwner(dialog);
        return viewModel;
    }

    private static void type(RafEditViewModel viewModel, String title) {
        viewModel.getTitle().set(title);
        viewModel.onTitleChanged(null);
    }

    @Test
    public void createsARafHoldingTheItemThenRenamesIt() {
        // The new shelf is created holding content 102, hence the item count of 1.
        RafEditViewModel create = editor(102, 0);
        // The surrounding spaces check that the saved title is trimmed.
        type(create, "  Weekend picks  ");
        create.save();

        Raf raf = changed.get(0);
        assertFalse(editMode.get(0));
        assertEquals("Weekend picks", raf.getTitle());
        assertEquals(1, (int) raf.getItemCount());
        assertEquals(1, closed);

        // Content id 0 with a bound shelf makes save an update, reported with edit mode true and
        // the same shelf id.
        RafEditViewModel rename = editor(0, 0);
        rename.bindRaf(raf);
        assertTrue(rename.getSaveEnabled().get());
        type(rename, "Sunday picks");
        rename.save();

        assertTrue(editMode.get(1));
        assertEquals(raf.getId(), changed.get(1).getId());
        assertTrue(ApiClient.getAuthService().getRafs(0, 1, 1).blockingGet().getResults().stream()
                .anyMatch(r -> ((Raf) r).getTitle().equals("Sunday picks")));
    }

    @Test
    public void anEmptyBlankOrTooLongNameIsRefused() {
        RafEditViewModel viewModel = editor(102, 0);
        // Saving before any title is typed sends nothing: changed stays empty and no error is set.
        viewModel.save();
        type(viewModel, "  abc  ");
        assertTrue(viewModel.getSaveEnabled().get());
        type(viewModel, "   ");
        assertFalse(viewModel.getSaveEnabled().get());
        // This title is 31 characters long, so the length limit lies below 31; "  abc  " passes
        // only because trimming leaves three characters, while "   " trims to nothing.
        type(viewModel, "A name of thirty-one characters");
        assertFalse(viewModel.getSaveEnabled().get());
        assertTrue(changed.isEmpty());
        assertNull(error);
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndLetsTheUserTryAgain() {
        RafEditViewModel viewModel = editor(102, 0);
        // The test expects the signed-in account to already own a shelf with this title.
        type(viewModel, "Rainy day films");
        viewModel.save();

        assertEquals("You already have a shelf with this title.", error);
        assertEquals(400, status);
        // After the refusal, saving is enabled again, the loading flag is cleared and the dialog
        // stays open, so the user can retry.
        assertTrue(viewModel.getSaveEnabled().get());
        assertFalse(viewModel.getLoading3().get());
        assertEquals(0, closed);
    }
}
