package viewmodel;

/**
 * Type of item_info_box's binding variable (CardBinding2.setUiState). The box reads nothing from
 * it, and nothing sets it.
 */
public class UiState {
}
