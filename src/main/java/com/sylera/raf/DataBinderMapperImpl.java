/*
 * Turns an inflated layout's root view into the binding object generated for that layout. The
 * static initializer fills a table once, mapping each listed layout resource id to a dense local
 * id. getDataBinder looks up that local id, requires the root view to carry a tag, and picks one
 * of four block methods of up to fifty ids each. The chosen block checks the exact tag and
 * constructs the binding. getLayoutId works the other way, from a root tag back to a resource id,
 * by reflection on R.layout and the same table. Both lookups treat a missing table entry, which
 * reads as 0, as a layout this mapper does not handle, and collectDependencies adds the library's
 * base adapters mapper beside this one.
 */
package com.sylera.raf;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources2.LayoutIds;

import app.databinding.CoordinatorBinding;
import app.databinding.CoordinatorBinding2;
import app.databinding.ForgotPasswordBinding;
import app.databinding.ChatDetailBinding;
import app.databinding.ToolbarPhotoBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MainBinding2;
import app.databinding.ProgressListBinding5;
import app.databinding.GoalDetailBinding;
import app.databinding.BottomSheetGoalTutorialBinding;
import app.databinding.ListBinding3;
import app.databinding.StatsBinding;
import app.databinding.DetailScreenBinding;
import app.databinding.ProgressButtonBinding;
import app.databinding.RadioSelectionBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.PremiumNeedBinding;
import app.databinding.ImageCardBinding;
import app.databinding.NameRatingBinding;
import app.databinding.SearchListBinding2;
import app.databinding.SearchBinding;
import app.databinding.DialogNoteAddBinding;
import app.databinding.PremiumFormBinding;
import app.databinding.ActionButtonBinding;
import app.databinding.ActionButtonBinding2;
import app.databinding.DetailContentBinding2;
import app.databinding.TextInputFormBinding;
import app.databinding.FormBinding2;
import app.databinding.FragmentAuthPasswordBinding;
import app.databinding.FormInputBinding;
import app.databinding.TabPagerBinding2;
import app.databinding.ListLoadingBinding;
import app.databinding.PersonDetailBinding;
import app.databinding.LoginFormBinding2;
import app.databinding.SwipeListBinding4;
import app.databinding.FragmentChatDetailBinding;
import app.databinding.SearchBinding2;
import app.databinding.SearchBinding3;
import app.databinding.FragmentContainerBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.InputFormBinding;
import app.databinding.DetailContentBinding;
import app.databinding.MovieDetailBinding;
import app.databinding.MovieDetailBinding2;
import app.databinding.ProgressListBinding2;
import app.databinding.RefreshListBinding4;
import app.databinding.EditFormBinding;
import app.databinding.ProgressPanelBinding;
import app.databinding.RefreshListBinding5;
import app.databinding.PremiumListBinding;
import app.databinding.TabScreenBinding;
import app.databinding.ProgressListBinding4;
import app.databinding.FragmentGroupAddBinding;
import app.databinding.RefreshBinding;
import app.databinding.FragmentHomeBinding;
import app.databinding.PhotoBinding;
import app.databinding.StatsFragmentBinding;
import app.databinding.RefreshListBinding8;
import app.databinding.SwipeListBinding3;
import app.databinding.RefreshableListBinding3;
import app.databinding.ProgressListBinding6;
import app.databinding.FragmentOwnLogBinding;
import app.databinding.MainScreenBinding;
import app.databinding.FragmentPostAddBinding;
import app.databinding.FragmentPostForBinding;
import app.databinding.PremiumAdvantagesBinding;
import app.databinding.RefreshListBinding;
import app.databinding.RefreshListBinding2;
import app.databinding.ProgressListBinding;
import app.databinding.TitleBinding;
import app.databinding.ProgressItemListBinding;
import app.databinding.InputFieldBinding2;
import app.databinding.ListItemBinding;
import app.databinding.LoadingListBinding;
import app.databinding.ProgressPanelBinding2;
import app.databinding.ProgressListBindingImpl;
import app.databinding.FragmentStatBinding;
import app.databinding.FragmentTutorialFirstBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.RefreshEmptyBinding;
import app.databinding.FragmentWishBinding;
import app.databinding.RefreshListBinding7;
import app.databinding.ItemActionsBinding;
import app.databinding.ItemInteractionBinding;
import app.databinding.ItemCardBinding;
import app.databinding.IncludeDetailInfoBoxBinding;
import app.databinding.ItemCountsBinding;
import app.databinding.ItemRatingBinding;
import app.databinding.IncludeListDividerBinding;
import app.databinding.ActionButtonBinding3;
import app.databinding.ItemBottomSheetOptionBinding;
import app.databinding.CastItemBinding2;
import app.databinding.ConstraintTextBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.ChipActionBinding;
import app.databinding.NestedScrollBinding;
import app.databinding.ItemPremiumCardBinding;
import app.databinding.ContainerBinding2;
import app.databinding.AvatarFrameBinding;
import app.databinding.ItemCommentSubBinding;
import app.databinding.SimpleRowBinding;
import app.databinding.UserCardBinding;
import app.databinding.ItemEpisodesBinding;
import app.databinding.ItemFavoritesBinding;
import app.databinding.GoalCardBinding;
import app.databinding.GoalItemBinding3;
import app.databinding.ItemGoalEmptyInlineBinding;
import app.databinding.GoalCardBinding2;
import app.databinding.ColorButtonBinding;
import app.databinding.PlaceholderBinding3;
import app.databinding.TitleBarBinding;
import app.databinding.GroupItemBinding;
import app.databinding.ColorOptionBinding;
import app.databinding.TagChipsBinding;
import app.databinding.ChipFilterBinding2;
import app.databinding.CardBinding2;
import app.databinding.ItemLoadStateBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.PremiumCardBinding;
import app.databinding.PremiumColorItemBinding;
import app.databinding.PremiumCardBinding2;
import app.databinding.ColorCardBinding;
import app.databinding.SimpleContainerBinding;
import app.databinding.PremiumCardBinding4;
import app.databinding.TitleBinding2;
import app.databinding.ItemMessageContentReceiverBinding;
import app.databinding.DetailItemBinding;
import app.databinding.TitleTextBinding;
import app.databinding.ColorItemBinding;
import app.databinding.ItemMessageTitleBinding;
import app.databinding.NoteItemBinding2;
import app.databinding.SimpleBinding;
import app.databinding.UserAvatarBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.ColorCardBinding2;
import app.databinding.MediaCardBinding;
import app.databinding.EmptyStateBinding2;
import app.databinding.CardItemBinding4;
import app.databinding.EmptyLinearBinding;
import app.databinding.ListHeaderBinding;
import app.databinding.ButtonRowBinding2;
import app.databinding.ColorProfileBinding;
import app.databinding.ItemProfilePostEmptyBinding;
import app.databinding.UserProfileBinding;
import app.databinding.ItemActionBinding;
import app.databinding.SimpleLinearBinding;
import app.databinding.RadioOptionBinding;
import app.databinding.LinearRootBinding;
import app.databinding.ToolbarCardBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.CardItemBinding;
import app.databinding.ItemRafMoreListBinding;
import app.databinding.ButtonRowBinding;
import app.databinding.ItemSearchEmptyBinding;
import app.databinding.PremiumItemBinding3;
import app.databinding.ProgressToggleBinding;
import app.databinding.SimpleLinearBinding2;
import app.databinding.CardItemBinding2;
import app.databinding.LinearContainerBinding2;
import app.databinding.ColorItemBinding2;
import app.databinding.SubscriptionItemBinding;
import app.databinding.ItemPremiumCardBinding2;
import app.databinding.ItemCardBinding2;
import app.databinding.PremiumColorBinding;
import app.databinding.PlaceholderLinearBinding;
import app.databinding.WishCardBinding;
import app.databinding.SimpleItemBinding2;
import app.databinding.IncludeListBinding;
import app.databinding.OverlayForLockBinding;
import app.databinding.FragmentItemRatingBinding;

/**
 * Maps layout resource ids to their binding classes. Each known layout gets a dense local id from
 * 1 to 170. getDataBinder checks the root view's tag and builds the matching binding. It returns
 * null for any layout this mapper does not list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Keys are layout resource ids from LayoutIds and values are local ids from 1 to 170. It is
    * written only in the static initializer and then only read, by getDataBinder and getLayoutId.
    * Because SparseIntArray.put replaces the value of a key it already holds, two names that
    * resolved to the same resource id would keep only the later local id. The case built for the
    * earlier id would then never be reached.
    */
   private static final SparseIntArray layoutIds;

   static {
      // The initial capacity equals the 170 entries below, so the array never grows during setup.
      // This count must stay in step with the highest local id and with the last case in
      // createBindingBlockFour.
      layoutIds = new SparseIntArray(170);
      // Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key; 0
      // must stay free to mean "not handled here". Ids run without gaps in the alphabetical order
      // of the layout names. Inserting a layout in the middle shifts every later id, and each
      // shifted id must also move to its new case label, possibly in a different block method.
      // fragment_item_rating came later and is added after the run, as 170.
      layoutIds.put(LayoutIds.activity_add_post, 1);
      layoutIds.put(LayoutIds.activity_auth_container, 2);
      layoutIds.put(LayoutIds.activity_auth_forgot_password, 3);
      layoutIds.put(LayoutIds.activity_chat_detail, 4);
      layoutIds.put(LayoutIds.activity_image, 5);
      // Trace for activity_main: getDataBinder reads 6 here and computes (6 - 1) / 50 = 0, so it
      // calls createBindingBlockOne. Case 6 there accepts only the tag "layout/activity_main_0"
      // and builds a MainActivityBinding over the view. Any other tag on that view throws
      // IllegalArgumentException instead.
      layoutIds.put(LayoutIds.activity_main, 6);
      layoutIds.put(LayoutIds.activity_tutorial_container, 7);
      layoutIds.put(LayoutIds.bottom_sheet_categories, 8);
      layoutIds.put(LayoutIds.bottom_sheet_goal_create, 9);
      layoutIds.put(LayoutIds.bottom_sheet_goal_tutorial, 10);
      layoutIds.put(LayoutIds.bottom_sheet_home, 11);
      layoutIds.put(LayoutIds.bottom_sheet_item_menu, 12);
      layoutIds.put(LayoutIds.bottom_sheet_item_share, 13);
      layoutIds.put(LayoutIds.bottom_sheet_note, 14);
      layoutIds.put(LayoutIds.bottom_sheet_order_by, 15);
      layoutIds.put(LayoutIds.bottom_sheet_post_menu, 16);
      layoutIds.put(LayoutIds.bottom_sheet_premium_need, 17);
      layoutIds.put(LayoutIds.bottom_sheet_raf_add, 18);
      layoutIds.put(LayoutIds.bottom_sheet_rating, 19);
      layoutIds.put(LayoutIds.bottom_sheet_send, 20);
      layoutIds.put(LayoutIds.bottom_sheet_shelves, 21);
      layoutIds.put(LayoutIds.dialog_note_add, 22);
      layoutIds.put(LayoutIds.dialog_shelf_add, 23);
      layoutIds.put(LayoutIds.dialog_tutorial_second, 24);
      layoutIds.put(LayoutIds.dialog_tutorial_third, 25);
      layoutIds.put(LayoutIds.fragment_auth_complete, 26);
      layoutIds.put(LayoutIds.fragment_auth_email, 27);
      layoutIds.put(LayoutIds.fragment_auth_login, 28);
      layoutIds.put(LayoutIds.fragment_auth_password, 29);
      layoutIds.put(LayoutIds.fragment_auth_username, 30);
      layoutIds.put(LayoutIds.fragment_base_log, 31);
      layoutIds.put(LayoutIds.fragment_blocked_users, 32);
      layoutIds.put(LayoutIds.fragment_cast, 33);
      layoutIds.put(LayoutIds.fragment_change_password, 34);
      layoutIds.put(LayoutIds.fragment_chat, 35);
      // The order compares names character by character, so a name that is a prefix of another
      // comes first. fragment_chat takes 35 ahead of fragment_chat_detail at 36, and
      // fragment_delete_account takes 40 ahead of fragment_delete_account_check_password at 41.
      // Keeping that order when adding a layout decides which local id it gets, and so which later
      // ids shift.
      layoutIds.put(LayoutIds.fragment_chat_detail, 36);
      layoutIds.put(LayoutIds.fragment_comment_update, 37);
      layoutIds.put(LayoutIds.fragment_contact_us, 38);
      layoutIds.put(LayoutIds.fragment_container, 39);
      layoutIds.put(LayoutIds.fragment_delete_account, 40);
      layoutIds.put(LayoutIds.fragment_delete_account_check_password, 41);
      layoutIds.put(LayoutIds.fragment_detail_book, 42);
      layoutIds.put(LayoutIds.fragment_detail_movie, 43);
      layoutIds.put(LayoutIds.fragment_detail_serie, 44);
      layoutIds.put(LayoutIds.fragment_detail_users, 45);
      layoutIds.put(LayoutIds.fragment_draft, 46);
      layoutIds.put(LayoutIds.fragment_edit_profile, 47);
      layoutIds.put(LayoutIds.fragment_episode, 48);
      layoutIds.put(LayoutIds.fragment_explore, 49);
      // 50 is the last id of the first block, since (50 - 1) / 50 = 0. Any insertion at or before
      // this entry pushes fragment_goal to 51. Its case would then have to move from
      // createBindingBlockOne into createBindingBlockTwo, or getDataBinder would reach a block
      // that returns null for it.
      layoutIds.put(LayoutIds.fragment_goal, 50);
      // 51 opens the second block: (51 - 1) / 50 = 1, so fragment_goal_container is built in
      // createBindingBlockTwo, not in the first block. The boundary is fixed by the arithmetic in
      // getDataBinder, not by the layout names. Whatever layout sits at 51 after an edit is the
      // one that must be the first case of the second block.
      layoutIds.put(LayoutIds.fragment_goal_container, 51);
      layoutIds.put(LayoutIds.fragment_group, 52);
      layoutIds.put(LayoutIds.fragment_group_add, 53);
      layoutIds.put(LayoutIds.fragment_group_retrieve, 54);
      // Used as the example in getLayoutId: the tag "layout/fragment_home_0" leads to the R.layout
      // field fragment_home. That value is a key here, with local id 55, so getLayoutId answers
      // with the resource id itself, not with 55. A value of 0 at this key would make the layout
      // look unlisted.
      layoutIds.put(LayoutIds.fragment_home, 55);
      layoutIds.put(LayoutIds.fragment_image, 56);
      layoutIds.put(LayoutIds.fragment_item_stat, 57);
      layoutIds.put(LayoutIds.fragment_liked_post, 58);
      layoutIds.put(LayoutIds.fragment_list_user, 59);
      layoutIds.put(LayoutIds.fragment_log, 60);
      layoutIds.put(LayoutIds.fragment_muted_user, 61);
      layoutIds.put(LayoutIds.fragment_own_log, 62);
      layoutIds.put(LayoutIds.fragment_post, 63);
      layoutIds.put(LayoutIds.fragment_post_add, 64);
      layoutIds.put(LayoutIds.fragment_post_for, 65);
      layoutIds.put(LayoutIds.fragment_premium, 66);
      layoutIds.put(LayoutIds.fragment_profile, 67);
      layoutIds.put(LayoutIds.fragment_profile_post, 68);
      layoutIds.put(LayoutIds.fragment_raf_add_dynamic, 69);
      layoutIds.put(LayoutIds.fragment_raf_add_static, 70);
      layoutIds.put(LayoutIds.fragment_raf_items, 71);
      layoutIds.put(LayoutIds.fragment_report_content, 72);
      layoutIds.put(LayoutIds.fragment_search_item, 73);
      layoutIds.put(LayoutIds.fragment_search_user, 74);
      layoutIds.put(LayoutIds.fragment_season, 75);
      layoutIds.put(LayoutIds.fragment_shelves, 76);
      layoutIds.put(LayoutIds.fragment_stat, 77);
      layoutIds.put(LayoutIds.fragment_tutorial_first, 78);
      layoutIds.put(LayoutIds.fragment_tutorial_second, 79);
      layoutIds.put(LayoutIds.fragment_tutorial_third, 80);
      layoutIds.put(LayoutIds.fragment_wish, 81);
      layoutIds.put(LayoutIds.fragment_wish_list, 82);
      layoutIds.put(LayoutIds.include_detail_actions, 83);
      layoutIds.put(LayoutIds.include_detail_actions_more, 84);
      layoutIds.put(LayoutIds.include_detail_basics, 85);
      layoutIds.put(LayoutIds.include_detail_info_box, 86);
      layoutIds.put(LayoutIds.include_detail_numbers, 87);
      layoutIds.put(LayoutIds.include_detail_ratings, 88);
      layoutIds.put(LayoutIds.include_list_divider, 89);
      layoutIds.put(LayoutIds.include_premium_need, 90);
      layoutIds.put(LayoutIds.item_bottom_sheet_option, 91);
      layoutIds.put(LayoutIds.item_cast, 92);
      layoutIds.put(LayoutIds.item_cast_empty, 93);
      layoutIds.put(LayoutIds.item_category, 94);
      layoutIds.put(LayoutIds.item_category_inline, 95);
      layoutIds.put(LayoutIds.item_category_inline_row, 96);
      layoutIds.put(LayoutIds.item_chat_rooms, 97);
      layoutIds.put(LayoutIds.item_chat_rooms_empty, 98);
      layoutIds.put(LayoutIds.item_color, 99);
      // 100 closes the second block, since (100 - 1) / 50 = 1. item_comment_sub is therefore the
      // last case of createBindingBlockTwo. Its neighbour item_comment_sub_empty, one letter group
      // later, falls into the third block.
      layoutIds.put(LayoutIds.item_comment_sub, 100);
      // 101 opens the third block: (101 - 1) / 50 = 2. Removing any entry above this one would
      // shift item_comment_sub_empty down to 100. Its case would then have to move into
      // createBindingBlockTwo to stay reachable.
      layoutIds.put(LayoutIds.item_comment_sub_empty, 101);
      layoutIds.put(LayoutIds.item_comment_sub_of_sub, 102);
      layoutIds.put(LayoutIds.item_episodes, 103);
      layoutIds.put(LayoutIds.item_favorites, 104);
      layoutIds.put(LayoutIds.item_goal, 105);
      layoutIds.put(LayoutIds.item_goal_empty, 106);
      layoutIds.put(LayoutIds.item_goal_empty_inline, 107);
      layoutIds.put(LayoutIds.item_goal_header, 108);
      layoutIds.put(LayoutIds.item_group, 109);
      layoutIds.put(LayoutIds.item_group_empty, 110);
      layoutIds.put(LayoutIds.item_group_header, 111);
      layoutIds.put(LayoutIds.item_group_retrieve_header, 112);
      layoutIds.put(LayoutIds.item_group_vertical, 113);
      layoutIds.put(LayoutIds.item_header_home, 114);
      layoutIds.put(LayoutIds.item_header_title, 115);
      layoutIds.put(LayoutIds.item_info_box, 116);
      layoutIds.put(LayoutIds.item_load_state, 117);
      layoutIds.put(LayoutIds.item_loading, 118);
      layoutIds.put(LayoutIds.item_log_comment, 119);
      layoutIds.put(LayoutIds.item_log_episode, 120);
      layoutIds.put(LayoutIds.item_log_own, 121);
      layoutIds.put(LayoutIds.item_log_own_comment, 122);
      layoutIds.put(LayoutIds.item_log_own_empty, 123);
      layoutIds.put(LayoutIds.item_log_own_request, 124);
      layoutIds.put(LayoutIds.item_menu_action_button, 125);
      layoutIds.put(LayoutIds.item_message_content_receiver, 126);
      layoutIds.put(LayoutIds.item_message_content_sender, 127);
      layoutIds.put(LayoutIds.item_message_date, 128);
      layoutIds.put(LayoutIds.item_message_post, 129);
      layoutIds.put(LayoutIds.item_message_title, 130);
      layoutIds.put(LayoutIds.item_note, 131);
      layoutIds.put(LayoutIds.item_note_empty, 132);
      layoutIds.put(LayoutIds.item_notification, 133);
      layoutIds.put(LayoutIds.item_notification_empty, 134);
      layoutIds.put(LayoutIds.item_post, 135);
      layoutIds.put(LayoutIds.item_post_draft, 136);
      layoutIds.put(LayoutIds.item_post_empty, 137);
      layoutIds.put(LayoutIds.item_post_for, 138);
      layoutIds.put(LayoutIds.item_post_for_empty, 139);
      layoutIds.put(LayoutIds.item_post_liked_empty, 140);
      layoutIds.put(LayoutIds.item_profile_comment_empty, 141);
      layoutIds.put(LayoutIds.item_profile_header, 142);
      layoutIds.put(LayoutIds.item_profile_post_empty, 143);
      layoutIds.put(LayoutIds.item_raf, 144);
      layoutIds.put(LayoutIds.item_raf_add_dynamic, 145);
      layoutIds.put(LayoutIds.item_raf_add_dynamic_empty, 146);
      layoutIds.put(LayoutIds.item_raf_add_static, 147);
      layoutIds.put(LayoutIds.item_raf_empty, 148);
      layoutIds.put(LayoutIds.item_raf_inline, 149);
      // 150 closes the third block: (150 - 1) / 50 = 2, the highest id createBindingBlockThree
      // serves.
      layoutIds.put(LayoutIds.item_raf_more_empty, 150);
      // 151 opens the fourth block: (151 - 1) / 50 = 3. Every id from here to 200 is sent to
      // createBindingBlockFour.
      layoutIds.put(LayoutIds.item_raf_more_grid, 151);
      layoutIds.put(LayoutIds.item_raf_more_list, 152);
      layoutIds.put(LayoutIds.item_retry, 153);
      layoutIds.put(LayoutIds.item_search_empty, 154);
      layoutIds.put(LayoutIds.item_search_user, 155);
      layoutIds.put(LayoutIds.item_seasons, 156);
      layoutIds.put(LayoutIds.item_seasons_empty, 157);
      layoutIds.put(LayoutIds.item_user_blocked, 158);
      layoutIds.put(LayoutIds.item_user_empty, 159);
      layoutIds.put(LayoutIds.item_user_grid, 160);
      layoutIds.put(LayoutIds.item_user_list, 161);
      layoutIds.put(LayoutIds.item_user_list_red, 162);
      layoutIds.put(LayoutIds.item_user_muted, 163);
      layoutIds.put(LayoutIds.item_user_send, 164);
      layoutIds.put(LayoutIds.item_user_send_empty, 165);
      layoutIds.put(LayoutIds.item_wish, 166);
      layoutIds.put(LayoutIds.item_wish_empty, 167);
      layoutIds.put(LayoutIds.nav_header_main, 168);
      // 169 ends the alphabetical run; overlay_for_lock is the last name in that order.
      layoutIds.put(LayoutIds.overlay_for_lock, 169);
      // A further layout would take 171, still in block four because (171 - 1) / 50 = 3, and would
      // need its own case there. 201 would be the first id whose block, 4, has no method;
      // getDataBinder returns null for it without an exception.
      layoutIds.put(LayoutIds.fragment_item_rating, 170);
   }

   /**
    * Serves local ids 1 to 50. getDataBinder sends only those here, because they are exactly the
    * positive ids whose (id - 1) / 50 is 0, and it has already made sure the tag is not null. Each
    * case compares the tag with one exact string. A mismatch throws IllegalArgumentException whose
    * message holds the tag received, and a match constructs that case's binding class over the
    * view with the given component.
    */
   private final ViewDataBinding createBindingBlockOne(DataBindingComponent component, View view, int localLayoutId, Object tag) {
      // The switch runs on the literal local ids, so every case label is a compile-time constant
      // whatever the LayoutIds fields hold. The resource ids appear only in the table built by the
      // static initializer.
      switch (localLayoutId) {
         case 1:
            // The literal's equals receives the tag, so the test is exact: a tag that is not a
            // String, names another layout, or has any suffix other than _0 fails. Because the
            // check comes before the constructor, no binding object is created for a view with the
            // wrong tag.
            if (!"layout/activity_add_post_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for activity_add_post is invalid. Received: " + tag);
            }

            // The class built is fixed by the case number alone, and its name need not resemble
            // the layout's: activity_add_post, local id 1, gets a CoordinatorBinding. A new
            // instance is made on every call; nothing here keeps or reuses it.
            return new CoordinatorBinding(component, view);
         case 2:
            if (!"layout/activity_auth_container_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for activity_auth_container is invalid. Received: " + tag);
            }

            // CoordinatorBinding2 is a separate class from case 1's CoordinatorBinding. Each case
            // returns a ViewDataBinding, so exchanging two return lines would still compile but
            // bind a view to another layout's class. The tag check stays tied to the case and
            // would not catch that.
            return new CoordinatorBinding2(component, view);
         case 3:
            if (!"layout/activity_auth_forgot_password_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for activity_auth_forgot_password is invalid. Received: " + tag);
            }

            return new ForgotPasswordBinding(component, view);
         case 4:
            if (!"layout/activity_chat_detail_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for activity_chat_detail is invalid. Received: " + tag);
            }

            return new ChatDetailBinding(component, view);
         case 5:
            if (!"layout/activity_image_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
            }

            return new ToolbarPhotoBinding(component, view);
         case 6:
            if (!"layout/activity_main_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }

            return new MainActivityBinding(component, view);
         case 7:
            if (!"layout/activity_tutorial_container_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for activity_tutorial_container is invalid. Received: " + tag);
            }

            return new MainBinding2(component, view);
         case 8:
            if (!"layout/bottom_sheet_categories_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_categories is invalid. Received: " + tag);
            }

            return new ProgressListBinding5(component, view);
         case 9:
            if (!"layout/bottom_sheet_goal_create_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_goal_create is invalid. Received: " + tag);
            }

            return new GoalDetailBinding(component, view);
         case 10:
            if (!"layout/bottom_sheet_goal_tutorial_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_goal_tutorial is invalid. Received: " + tag);
            }

            return new BottomSheetGoalTutorialBinding(component, view);
         case 11:
            if (!"layout/bottom_sheet_home_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_home is invalid. Received: " + tag);
            }

            return new ListBinding3(component, view);
         case 12:
            if (!"layout/bottom_sheet_item_menu_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_item_menu is invalid. Received: " + tag);
            }

            return new StatsBinding(component, view);
         case 13:
            if (!"layout/bottom_sheet_item_share_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_item_share is invalid. Received: " + tag);
            }

            return new DetailScreenBinding(component, view);
         case 14:
            if (!"layout/bottom_sheet_note_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_note is invalid. Received: " + tag);
            }

            return new ProgressButtonBinding(component, view);
         case 15:
            if (!"layout/bottom_sheet_order_by_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_order_by is invalid. Received: " + tag);
            }

            return new RadioSelectionBinding(component, view);
         case 16:
            if (!"layout/bottom_sheet_post_menu_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_post_menu is invalid. Received: " + tag);
            }

            return new RecyclerListBinding(component, view);
         case 17:
            if (!"layout/bottom_sheet_premium_need_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_premium_need is invalid. Received: " + tag);
            }

            return new PremiumNeedBinding(component, view);
         case 18:
            if (!"layout/bottom_sheet_raf_add_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_raf_add is invalid. Received: " + tag);
            }

            return new ImageCardBinding(component, view);
         case 19:
            if (!"layout/bottom_sheet_rating_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_rating is invalid. Received: " + tag);
            }

            return new NameRatingBinding(component, view);
         case 20:
            if (!"layout/bottom_sheet_send_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_send is invalid. Received: " + tag);
            }

            return new SearchListBinding2(component, view);
         case 21:
            if (!"layout/bottom_sheet_shelves_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for bottom_sheet_shelves is invalid. Received: " + tag);
            }

            return new SearchBinding(component, view);
         case 22:
            if (!"layout/dialog_note_add_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for dialog_note_add is invalid. Received: " + tag);
            }

            return new DialogNoteAddBinding(component, view);
         case 23:
            if (!"layout/dialog_shelf_add_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for dialog_shelf_add is invalid. Received: " + tag);
            }

            return new PremiumFormBinding(component, view);
         case 24:
            if (!"layout/dialog_tutorial_second_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for dialog_tutorial_second is invalid. Received: " + tag);
            }

            return new ActionButtonBinding(component, view);
         case 25:
            if (!"layout/dialog_tutorial_third_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for dialog_tutorial_third is invalid. Received: " + tag);
            }

            return new ActionButtonBinding2(component, view);
         case 26:
            if (!"layout/fragment_auth_complete_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_auth_complete is invalid. Received: " + tag);
            }

            return new DetailContentBinding2(component, view);
         case 27:
            if (!"layout/fragment_auth_email_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_auth_email is invalid. Received: " + tag);
            }

            return new TextInputFormBinding(component, view);
         case 28:
            if (!"layout/fragment_auth_login_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_auth_login is invalid. Received: " + tag);
            }

            return new FormBinding2(component, view);
         case 29:
            if (!"layout/fragment_auth_password_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_auth_password is invalid. Received: " + tag);
            }

            return new FragmentAuthPasswordBinding(component, view);
         case 30:
            if (!"layout/fragment_auth_username_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_auth_username is invalid. Received: " + tag);
            }

            return new FormInputBinding(component, view);
         case 31:
            if (!"layout/fragment_base_log_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_base_log is invalid. Received: " + tag);
            }

            return new TabPagerBinding2(component, view);
         case 32:
            if (!"layout/fragment_blocked_users_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_blocked_users is invalid. Received: " + tag);
            }

            return new ListLoadingBinding(component, view);
         case 33:
            if (!"layout/fragment_cast_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_cast is invalid. Received: " + tag);
            }

            return new PersonDetailBinding(component, view);
         case 34:
            if (!"layout/fragment_change_password_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
            }

            return new LoginFormBinding2(component, view);
         case 35:
            if (!"layout/fragment_chat_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
            }

            return new SwipeListBinding4(component, view);
         case 36:
            if (!"layout/fragment_chat_detail_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_chat_detail is invalid. Received: " + tag);
            }

            return new FragmentChatDetailBinding(component, view);
         case 37:
            if (!"layout/fragment_comment_update_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_comment_update is invalid. Received: " + tag);
            }

            return new SearchBinding2(component, view);
         case 38:
            if (!"layout/fragment_contact_us_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
            }

            return new SearchBinding3(component, view);
         case 39:
            if (!"layout/fragment_container_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
            }

            return new FragmentContainerBinding(component, view);
         case 40:
            if (!"layout/fragment_delete_account_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
            }

            return new ProfileEditBinding(component, view);
         case 41:
            if (!"layout/fragment_delete_account_check_password_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_delete_account_check_password is invalid. Received: " + tag);
            }

            return new InputFormBinding(component, view);
         case 42:
            if (!"layout/fragment_detail_book_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_detail_book is invalid. Received: " + tag);
            }

            return new DetailContentBinding(component, view);
         case 43:
            if (!"layout/fragment_detail_movie_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_detail_movie is invalid. Received: " + tag);
            }

            return new MovieDetailBinding(component, view);
         case 44:
            if (!"layout/fragment_detail_serie_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_detail_serie is invalid. Received: " + tag);
            }

            return new MovieDetailBinding2(component, view);
         case 45:
            if (!"layout/fragment_detail_users_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_detail_users is invalid. Received: " + tag);
            }

            return new ProgressListBinding2(component, view);
         case 46:
            if (!"layout/fragment_draft_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_draft is invalid. Received: " + tag);
            }

            return new RefreshListBinding4(component, view);
         case 47:
            if (!"layout/fragment_edit_profile_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
            }

            return new EditFormBinding(component, view);
         case 48:
            if (!"layout/fragment_episode_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_episode is invalid. Received: " + tag);
            }

            return new ProgressPanelBinding(component, view);
         case 49:
            if (!"layout/fragment_explore_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
            }

            return new RefreshListBinding5(component, view);
         // The highest id this method handles. 51 gives (51 - 1) / 50 = 1 and never arrives here.
         case 50:
            if (!"layout/fragment_goal_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_goal is invalid. Received: " + tag);
            }

            return new PremiumListBinding(component, view);
         // Reached only if an id in 1 to 50 has no case above. With all fifty present,
         // getDataBinder's arithmetic keeps every other id out of this method.
         default:
            return null;
      }
   }

   /**
    * Serves local ids 51 to 100, whose (id - 1) / 50 is 1. It uses the same exact tag test,
    * exception and construct-on-match rule as createBindingBlockOne.
    */
   private final ViewDataBinding createBindingBlockTwo(DataBindingComponent component, View view, int localLayoutId, Object tag) {
      switch (localLayoutId) {
         // Trace: fragment_goal_container is local id 51, block 1, so it lands here. Its tag must
         // be exactly "layout/fragment_goal_container_0" before a TabScreenBinding is built.
         case 51:
            if (!"layout/fragment_goal_container_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_goal_container is invalid. Received: " + tag);
            }

            return new TabScreenBinding(component, view);
         case 52:
            if (!"layout/fragment_group_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
            }

            return new ProgressListBinding4(component, view);
         case 53:
            if (!"layout/fragment_group_add_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_group_add is invalid. Received: " + tag);
            }

            return new FragmentGroupAddBinding(component, view);
         case 54:
            if (!"layout/fragment_group_retrieve_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_group_retrieve is invalid. Received: " + tag);
            }

            return new RefreshBinding(component, view);
         case 55:
            if (!"layout/fragment_home_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }

            // End of the fragment_home trace: local id 55, block (55 - 1) / 50 = 1, tag
            // "layout/fragment_home_0", result a new FragmentHomeBinding.
            return new FragmentHomeBinding(component, view);
         case 56:
            if (!"layout/fragment_image_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
            }

            return new PhotoBinding(component, view);
         case 57:
            if (!"layout/fragment_item_stat_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_item_stat is invalid. Received: " + tag);
            }

            return new StatsFragmentBinding(component, view);
         case 58:
            if (!"layout/fragment_liked_post_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_liked_post is invalid. Received: " + tag);
            }

            return new RefreshListBinding8(component, view);
         case 59:
            if (!"layout/fragment_list_user_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_list_user is invalid. Received: " + tag);
            }

            return new SwipeListBinding3(component, view);
         case 60:
            if (!"layout/fragment_log_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_log is invalid. Received: " + tag);
            }

            return new RefreshableListBinding3(component, view);
         case 61:
            if (!"layout/fragment_muted_user_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_muted_user is invalid. Received: " + tag);
            }

            return new ProgressListBinding6(component, view);
         case 62:
            if (!"layout/fragment_own_log_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_own_log is invalid. Received: " + tag);
            }

            return new FragmentOwnLogBinding(component, view);
         case 63:
            if (!"layout/fragment_post_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_post is invalid. Received: " + tag);
            }

            return new MainScreenBinding(component, view);
         case 64:
            if (!"layout/fragment_post_add_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_post_add is invalid. Received: " + tag);
            }

            return new FragmentPostAddBinding(component, view);
         case 65:
            if (!"layout/fragment_post_for_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_post_for is invalid. Received: " + tag);
            }

            return new FragmentPostForBinding(component, view);
         case 66:
            if (!"layout/fragment_premium_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
            }

            return new PremiumAdvantagesBinding(component, view);
         case 67:
            if (!"layout/fragment_profile_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }

            return new RefreshListBinding(component, view);
         case 68:
            if (!"layout/fragment_profile_post_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_profile_post is invalid. Received: " + tag);
            }

            return new RefreshListBinding2(component, view);
         case 69:
            if (!"layout/fragment_raf_add_dynamic_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_raf_add_dynamic is invalid. Received: " + tag);
            }

            return new ProgressListBinding(component, view);
         case 70:
            if (!"layout/fragment_raf_add_static_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_raf_add_static is invalid. Received: " + tag);
            }

            return new TitleBinding(component, view);
         case 71:
            if (!"layout/fragment_raf_items_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_raf_items is invalid. Received: " + tag);
            }

            return new ProgressItemListBinding(component, view);
         case 72:
            if (!"layout/fragment_report_content_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_report_content is invalid. Received: " + tag);
            }

            return new InputFieldBinding2(component, view);
         case 73:
            if (!"layout/fragment_search_item_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_search_item is invalid. Received: " + tag);
            }

            return new ListItemBinding(component, view);
         case 74:
            if (!"layout/fragment_search_user_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
            }

            return new LoadingListBinding(component, view);
         case 75:
            if (!"layout/fragment_season_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_season is invalid. Received: " + tag);
            }

            return new ProgressPanelBinding2(component, view);
         case 76:
            if (!"layout/fragment_shelves_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_shelves is invalid. Received: " + tag);
            }

            return new ProgressListBindingImpl(component, view);
         case 77:
            if (!"layout/fragment_stat_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_stat is invalid. Received: " + tag);
            }

            return new FragmentStatBinding(component, view);
         case 78:
            if (!"layout/fragment_tutorial_first_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_tutorial_first is invalid. Received: " + tag);
            }

            return new FragmentTutorialFirstBinding(component, view);
         case 79:
            if (!"layout/fragment_tutorial_second_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_tutorial_second is invalid. Received: " + tag);
            }

            return new TabLayoutBinding(component, view);
         case 80:
            if (!"layout/fragment_tutorial_third_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_tutorial_third is invalid. Received: " + tag);
            }

            return new RefreshEmptyBinding(component, view);
         case 81:
            if (!"layout/fragment_wish_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_wish is invalid. Received: " + tag);
            }

            return new FragmentWishBinding(component, view);
         case 82:
            if (!"layout/fragment_wish_list_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_wish_list is invalid. Received: " + tag);
            }

            return new RefreshListBinding7(component, view);
         case 83:
            if (!"layout/include_detail_actions_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for include_detail_actions is invalid. Received: " + tag);
            }

            return new ItemActionsBinding(component, view);
         case 84:
            if (!"layout/include_detail_actions_more_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for include_detail_actions_more is invalid. Received: " + tag);
            }

            return new ItemInteractionBinding(component, view);
         case 85:
            if (!"layout/include_detail_basics_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for include_detail_basics is invalid. Received: " + tag);
            }

            return new ItemCardBinding(component, view);
         case 86:
            if (!"layout/include_detail_info_box_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for include_detail_info_box is invalid. Received: " + tag);
            }

            return new IncludeDetailInfoBoxBinding(component, view);
         case 87:
            if (!"layout/include_detail_numbers_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for include_detail_numbers is invalid. Received: " + tag);
            }

            return new ItemCountsBinding(component, view);
         case 88:
            if (!"layout/include_detail_ratings_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for include_detail_ratings is invalid. Received: " + tag);
            }

            return new ItemRatingBinding(component, view);
         case 89:
            if (!"layout/include_list_divider_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for include_list_divider is invalid. Received: " + tag);
            }

            return new IncludeListDividerBinding(component, view);
         case 90:
            if (!"layout/include_premium_need_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for include_premium_need is invalid. Received: " + tag);
            }

            return new ActionButtonBinding3(component, view);
         case 91:
            if (!"layout/item_bottom_sheet_option_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_bottom_sheet_option is invalid. Received: " + tag);
            }

            return new ItemBottomSheetOptionBinding(component, view);
         case 92:
            if (!"layout/item_cast_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_cast is invalid. Received: " + tag);
            }

            return new CastItemBinding2(component, view);
         case 93:
            if (!"layout/item_cast_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_cast_empty is invalid. Received: " + tag);
            }

            return new ConstraintTextBinding(component, view);
         case 94:
            if (!"layout/item_category_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
            }

            return new CategoryItemBinding(component, view);
         case 95:
            if (!"layout/item_category_inline_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_category_inline is invalid. Received: " + tag);
            }

            return new ChipActionBinding(component, view);
         case 96:
            if (!"layout/item_category_inline_row_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_category_inline_row is invalid. Received: " + tag);
            }

            return new NestedScrollBinding(component, view);
         case 97:
            if (!"layout/item_chat_rooms_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_chat_rooms is invalid. Received: " + tag);
            }

            return new ItemPremiumCardBinding(component, view);
         case 98:
            if (!"layout/item_chat_rooms_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_chat_rooms_empty is invalid. Received: " + tag);
            }

            return new ContainerBinding2(component, view);
         case 99:
            if (!"layout/item_color_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
            }

            return new AvatarFrameBinding(component, view);
         // 100 is the last id in this block; 101 gives block 2 and goes to
         // createBindingBlockThree.
         case 100:
            if (!"layout/item_comment_sub_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_comment_sub is invalid. Received: " + tag);
            }

            return new ItemCommentSubBinding(component, view);
         // Reached only if an id in 51 to 100 lacks a case, since getDataBinder routes nothing
         // else here.
         default:
            return null;
      }
   }

   /**
    * Serves local ids 101 to 150, whose (id - 1) / 50 is 2, with the same tag test and constructor
    * pattern as the other blocks.
    */
   private final ViewDataBinding createBindingBlockThree(DataBindingComponent component, View view, int localLayoutId, Object tag) {
      switch (localLayoutId) {
         // Trace: item_comment_sub_empty has local id 101, and (101 - 1) / 50 = 2, so this is the
         // first case of the third block. A matching tag yields a new SimpleRowBinding.
         case 101:
            if (!"layout/item_comment_sub_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_comment_sub_empty is invalid. Received: " + tag);
            }

            return new SimpleRowBinding(component, view);
         case 102:
            if (!"layout/item_comment_sub_of_sub_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_comment_sub_of_sub is invalid. Received: " + tag);
            }

            return new UserCardBinding(component, view);
         case 103:
            if (!"layout/item_episodes_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_episodes is invalid. Received: " + tag);
            }

            return new ItemEpisodesBinding(component, view);
         case 104:
            if (!"layout/item_favorites_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_favorites is invalid. Received: " + tag);
            }

            return new ItemFavoritesBinding(component, view);
         case 105:
            if (!"layout/item_goal_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_goal is invalid. Received: " + tag);
            }

            return new GoalCardBinding(component, view);
         case 106:
            if (!"layout/item_goal_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_goal_empty is invalid. Received: " + tag);
            }

            return new GoalItemBinding3(component, view);
         case 107:
            if (!"layout/item_goal_empty_inline_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_goal_empty_inline is invalid. Received: " + tag);
            }

            return new ItemGoalEmptyInlineBinding(component, view);
         case 108:
            if (!"layout/item_goal_header_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_goal_header is invalid. Received: " + tag);
            }

            return new GoalCardBinding2(component, view);
         case 109:
            if (!"layout/item_group_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
            }

            return new ColorButtonBinding(component, view);
         case 110:
            if (!"layout/item_group_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_group_empty is invalid. Received: " + tag);
            }

            return new PlaceholderBinding3(component, view);
         case 111:
            if (!"layout/item_group_header_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_group_header is invalid. Received: " + tag);
            }

            return new TitleBarBinding(component, view);
         case 112:
            if (!"layout/item_group_retrieve_header_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_group_retrieve_header is invalid. Received: " + tag);
            }

            return new GroupItemBinding(component, view);
         case 113:
            if (!"layout/item_group_vertical_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_group_vertical is invalid. Received: " + tag);
            }

            return new ColorOptionBinding(component, view);
         case 114:
            if (!"layout/item_header_home_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_header_home is invalid. Received: " + tag);
            }

            return new TagChipsBinding(component, view);
         case 115:
            if (!"layout/item_header_title_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_header_title is invalid. Received: " + tag);
            }

            return new ChipFilterBinding2(component, view);
         case 116:
            if (!"layout/item_info_box_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_info_box is invalid. Received: " + tag);
            }

            return new CardBinding2(component, view);
         case 117:
            if (!"layout/item_load_state_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_load_state is invalid. Received: " + tag);
            }

            return new ItemLoadStateBinding(component, view);
         case 118:
            if (!"layout/item_loading_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
            }

            return new PlaceholderBinding(component, view);
         case 119:
            if (!"layout/item_log_comment_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_log_comment is invalid. Received: " + tag);
            }

            return new PremiumCardBinding(component, view);
         case 120:
            if (!"layout/item_log_episode_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_log_episode is invalid. Received: " + tag);
            }

            return new PremiumColorItemBinding(component, view);
         case 121:
            if (!"layout/item_log_own_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_log_own is invalid. Received: " + tag);
            }

            return new PremiumCardBinding2(component, view);
         case 122:
            if (!"layout/item_log_own_comment_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_log_own_comment is invalid. Received: " + tag);
            }

            return new ColorCardBinding(component, view);
         case 123:
            if (!"layout/item_log_own_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_log_own_empty is invalid. Received: " + tag);
            }

            return new SimpleContainerBinding(component, view);
         case 124:
            if (!"layout/item_log_own_request_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_log_own_request is invalid. Received: " + tag);
            }

            return new PremiumCardBinding4(component, view);
         case 125:
            if (!"layout/item_menu_action_button_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_menu_action_button is invalid. Received: " + tag);
            }

            return new TitleBinding2(component, view);
         case 126:
            if (!"layout/item_message_content_receiver_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_message_content_receiver is invalid. Received: " + tag);
            }

            return new ItemMessageContentReceiverBinding(component, view);
         case 127:
            if (!"layout/item_message_content_sender_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_message_content_sender is invalid. Received: " + tag);
            }

            return new DetailItemBinding(component, view);
         case 128:
            if (!"layout/item_message_date_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_message_date is invalid. Received: " + tag);
            }

            return new TitleTextBinding(component, view);
         case 129:
            if (!"layout/item_message_post_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_message_post is invalid. Received: " + tag);
            }

            return new ColorItemBinding(component, view);
         case 130:
            if (!"layout/item_message_title_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_message_title is invalid. Received: " + tag);
            }

            return new ItemMessageTitleBinding(component, view);
         case 131:
            if (!"layout/item_note_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_note is invalid. Received: " + tag);
            }

            return new NoteItemBinding2(component, view);
         case 132:
            if (!"layout/item_note_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_note_empty is invalid. Received: " + tag);
            }

            return new SimpleBinding(component, view);
         case 133:
            if (!"layout/item_notification_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
            }

            return new UserAvatarBinding(component, view);
         case 134:
            if (!"layout/item_notification_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_notification_empty is invalid. Received: " + tag);
            }

            return new EmptyStateBinding(component, view);
         case 135:
            if (!"layout/item_post_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_post is invalid. Received: " + tag);
            }

            return new ColorCardBinding2(component, view);
         case 136:
            if (!"layout/item_post_draft_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_post_draft is invalid. Received: " + tag);
            }

            return new MediaCardBinding(component, view);
         case 137:
            if (!"layout/item_post_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_post_empty is invalid. Received: " + tag);
            }

            return new EmptyStateBinding2(component, view);
         case 138:
            if (!"layout/item_post_for_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_post_for is invalid. Received: " + tag);
            }

            return new CardItemBinding4(component, view);
         case 139:
            if (!"layout/item_post_for_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_post_for_empty is invalid. Received: " + tag);
            }

            return new EmptyLinearBinding(component, view);
         case 140:
            if (!"layout/item_post_liked_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_post_liked_empty is invalid. Received: " + tag);
            }

            return new ListHeaderBinding(component, view);
         case 141:
            if (!"layout/item_profile_comment_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_profile_comment_empty is invalid. Received: " + tag);
            }

            return new ButtonRowBinding2(component, view);
         case 142:
            if (!"layout/item_profile_header_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_profile_header is invalid. Received: " + tag);
            }

            return new ColorProfileBinding(component, view);
         case 143:
            if (!"layout/item_profile_post_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_profile_post_empty is invalid. Received: " + tag);
            }

            return new ItemProfilePostEmptyBinding(component, view);
         case 144:
            if (!"layout/item_raf_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf is invalid. Received: " + tag);
            }

            return new UserProfileBinding(component, view);
         case 145:
            if (!"layout/item_raf_add_dynamic_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf_add_dynamic is invalid. Received: " + tag);
            }

            return new ItemActionBinding(component, view);
         case 146:
            if (!"layout/item_raf_add_dynamic_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf_add_dynamic_empty is invalid. Received: " + tag);
            }

            return new SimpleLinearBinding(component, view);
         case 147:
            if (!"layout/item_raf_add_static_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf_add_static is invalid. Received: " + tag);
            }

            return new RadioOptionBinding(component, view);
         case 148:
            if (!"layout/item_raf_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf_empty is invalid. Received: " + tag);
            }

            return new LinearRootBinding(component, view);
         case 149:
            if (!"layout/item_raf_inline_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf_inline is invalid. Received: " + tag);
            }

            return new ToolbarCardBinding(component, view);
         // Highest id of this block: (150 - 1) / 50 = 2, while 151 gives 3.
         case 150:
            if (!"layout/item_raf_more_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf_more_empty is invalid. Received: " + tag);
            }

            return new LinearContainerBinding(component, view);
         // Reached only for an id in 101 to 150 without a case; other ids are never routed here.
         default:
            return null;
      }
   }

   /**
    * Builds bindings for local ids 151 to 200, though only 151 to 170 exist. It follows the same
    * tag rule as the other block methods, so new layouts up to id 200 can be added here without
    * touching getDataBinder.
    */
   private final ViewDataBinding createBindingBlockFour(DataBindingComponent component, View view, int localLayoutId, Object tag) {
      // Cases run from 151 to 170 with no gaps. Each one still demands its own exact tag, so
      // sharing this method gives no layout another layout's tag.
      switch (localLayoutId) {
         // Trace: item_raf_more_grid is local id 151, block (151 - 1) / 50 = 3. The tag
         // "layout/item_raf_more_grid_0" yields a new CardItemBinding.
         case 151:
            if (!"layout/item_raf_more_grid_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf_more_grid is invalid. Received: " + tag);
            }

            return new CardItemBinding(component, view);
         case 152:
            if (!"layout/item_raf_more_list_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_raf_more_list is invalid. Received: " + tag);
            }

            return new ItemRafMoreListBinding(component, view);
         case 153:
            if (!"layout/item_retry_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_retry is invalid. Received: " + tag);
            }

            return new ButtonRowBinding(component, view);
         case 154:
            if (!"layout/item_search_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_search_empty is invalid. Received: " + tag);
            }

            return new ItemSearchEmptyBinding(component, view);
         case 155:
            if (!"layout/item_search_user_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
            }

            return new PremiumItemBinding3(component, view);
         case 156:
            if (!"layout/item_seasons_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_seasons is invalid. Received: " + tag);
            }

            return new ProgressToggleBinding(component, view);
         case 157:
            if (!"layout/item_seasons_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_seasons_empty is invalid. Received: " + tag);
            }

            return new SimpleLinearBinding2(component, view);
         case 158:
            if (!"layout/item_user_blocked_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_user_blocked is invalid. Received: " + tag);
            }

            return new CardItemBinding2(component, view);
         case 159:
            if (!"layout/item_user_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_user_empty is invalid. Received: " + tag);
            }

            return new LinearContainerBinding2(component, view);
         case 160:
            if (!"layout/item_user_grid_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_user_grid is invalid. Received: " + tag);
            }

            return new ColorItemBinding2(component, view);
         case 161:
            if (!"layout/item_user_list_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
            }

            return new SubscriptionItemBinding(component, view);
         case 162:
            if (!"layout/item_user_list_red_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_user_list_red is invalid. Received: " + tag);
            }

            return new ItemPremiumCardBinding2(component, view);
         case 163:
            if (!"layout/item_user_muted_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_user_muted is invalid. Received: " + tag);
            }

            return new ItemCardBinding2(component, view);
         case 164:
            if (!"layout/item_user_send_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_user_send is invalid. Received: " + tag);
            }

            return new PremiumColorBinding(component, view);
         case 165:
            if (!"layout/item_user_send_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_user_send_empty is invalid. Received: " + tag);
            }

            return new PlaceholderLinearBinding(component, view);
         case 166:
            if (!"layout/item_wish_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_wish is invalid. Received: " + tag);
            }

            return new WishCardBinding(component, view);
         case 167:
            if (!"layout/item_wish_empty_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for item_wish_empty is invalid. Received: " + tag);
            }

            return new SimpleItemBinding2(component, view);
         case 168:
            if (!"layout/nav_header_main_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
            }

            return new IncludeListBinding(component, view);
         case 169:
            if (!"layout/overlay_for_lock_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for overlay_for_lock is invalid. Received: " + tag);
            }

            return new OverlayForLockBinding(component, view);
         // fragment_item_rating breaks the alphabetical order of the names, but its local id 170
         // still falls in this block, since (170 - 1) / 50 = 3. getDataBinder therefore needs no
         // change for it.
         case 170:
            if (!"layout/fragment_item_rating_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for fragment_item_rating is invalid. Received: " + tag);
            }
            return new FragmentItemRatingBinding(component, view);
         // Ids 171 to 200 route here but have no case, so they would yield null.
         default:
            // With the table ending at 170, only ids from 171 to 200 could get here, and none is
            // put in the table.
            return null;
      }
   }

   /**
    * The layout a root tag such as "layout/fragment_home_0" names, when this mapper lists it; 0
    * otherwise.
    */
   @Override
   public int getLayoutId(String tag) {
      // A single try covers both the string slicing and the reflection, so any failure in either
      // gives 0 instead of propagating.
      try {
         // For "layout/fragment_home_0", "layout/".length() is 7 and lastIndexOf('_') finds the
         // underscore before the 0, so the substring is "fragment_home". Underscores inside a name
         // survive because only the last one is cut. The prefix is never compared, so the first
         // seven characters of any tag are skipped. The name is then read as a static int field of
         // R.layout, with getInt(null) because a static field needs no instance.
         int layoutId = R.layout.class.getField(tag.substring("layout/".length(), tag.lastIndexOf('_'))).getInt(null);
         // The value read from R.layout is used as the table key, so it must equal the LayoutIds
         // value put for the same name. On a hit the resource id itself is returned, not the local
         // id. A field that exists in R.layout but was never put in the table also yields 0.
         return layoutIds.get(layoutId) > 0 ? layoutId : 0;
      } catch (ReflectiveOperationException | RuntimeException e) {
         // Every failure becomes 0. A null tag throws NullPointerException, and a tag shorter than
         // seven characters, or whose last underscore comes before index 7, makes substring throw
         // an IndexOutOfBoundsException. A name with no matching field throws
         // NoSuchFieldException. Callers therefore cannot tell a malformed tag from an unlisted
         // layout.
         return 0;
      }
   }

   /**
    * The bindings name their variables by number only (35 is each layout's model), so no id has a
    * name here.
    */
   @Override
   public String convertBrIdToString(int localId) {
      // Returns null for every localId, known or not; no table of variable names is kept here.
      return null;
   }

   /**
    * Names one dependency, the base adapters mapper from the data binding library, and nothing
    * else.
    */
   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Capacity 1 matches the single element added. The raw ArrayList is what lets it be returned
      // as List<DataBinderMapper> without a cast, through an unchecked conversion.
      ArrayList result = new ArrayList(1);
      // A fresh mapper instance is created on every call; none is held in a field.
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   /**
    * Main entry: turns a resource id and its root view into a binding through three gates. An
    * unlisted layout returns null, a listed one with no tag throws RuntimeException, and a listed
    * one with the wrong tag throws IllegalArgumentException from its block. Otherwise it returns a
    * newly built binding. Only the root view's tag is examined.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // A resource id that was never put in the table reads back as 0, the value the next test
      // rejects.
      int localLayoutId = layoutIds.get(layoutId);
      // Local ids start at 1, so any positive value is a real entry and 0 means absent.
      if (localLayoutId > 0) {
         // The tag is read only after the layout is found in the table. Views of unlisted layouts
         // may carry any tag or none and still just get null.
         Object tag = view.getTag();
         if (tag == null) {
            // This plain RuntimeException fires before any block method runs. A tag that is
            // present but wrong fails later, inside its case, with IllegalArgumentException naming
            // the layout.
            throw new RuntimeException("view must have a tag");
         } else {
            // Layouts are dispatched in blocks of 50 to keep each switch small.
            int block = (localLayoutId - 1) / 50;
            // Worked numbers: local ids 1 and 50 give block 0, 51 and 100 give 1, 101 and 150 give
            // 2, 151 and 170 give 3. Integer division truncates, so subtracting 1 first is what
            // keeps 50, 100 and 150 at the end of their blocks rather than the start of the next.
            if (block == 0) {
               return this.createBindingBlockOne(component, view, localLayoutId, tag);
            } else if (block == 1) {
               return this.createBindingBlockTwo(component, view, localLayoutId, tag);
            } else if (block == 2) {
               return this.createBindingBlockThree(component, view, localLayoutId, tag);
            } else {
               // Block 3 covers local ids 151 to 200. An id of 201 or more would give block 4 or
               // higher and return null with no exception, but no id in the table reaches that
               // far.
               return block == 3 ? this.createBindingBlockFour(component, view, localLayoutId, tag) : null;
            }
         }
      } else {
         // Null for a layout absent from the table; neither the view nor its tag is touched on
         // this path.
         return null;
      }
   }

   /**
    * Never builds a binding from several root views. For a listed layout whose first view has no
    * tag it throws; in every other case it returns null, including for a null or empty array and
    * for unlisted layouts.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The order of the && terms matters: the null and empty checks come first, so views[0] is
      // read only when it exists. The table lookup comes before the tag read, so unlisted layouts
      // never have their first view's tag read.
      if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         // Every call that does not throw ends here.
         return null;
      }
   }
}
