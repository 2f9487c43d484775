/*
 * Loads a group's members page by page for Paging and hands the group itself to a host with each
 * page.
 */
package app.group;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.api.RafApi;
import app.ui.base.PageIndexResolver;

import com.sylera.raf.data.model.Group;
import com.sylera.raf.data.model.ResponseGroup;

import androidx.paging.PagingSource.LoadParams;
import androidx.paging.PagingSource.LoadResult;

public class GroupPageLoader extends PageIndexResolver {

  public interface GroupLoaderHost {
    void onGroupLoaded(Group group);
  }

  private final GroupLoaderHost host;
  private final int groupId;

  public GroupPageLoader(RafApi source, int groupId, GroupLoaderHost host) {
    super(source);
    this.groupId = groupId;
    this.host = host;
  }


  @Override
  public Single loadSingle(LoadParams params) {
    // The paging key is used as the offset into the member list.
    int offset = orDefault((Integer) params.getKey());
    // Runs on the io scheduler. Errors become a LoadResult.Error, so Paging sees a failed load
    // rather than a failed Single.
    return getSource().getGroupMembers(groupId, offset)
        .subscribeOn(Schedulers.io())
        .map(GroupPageLoader.this::toGroupPage)
        .onErrorReturn(LoadResult.Error::new);
  }

  /**
   * The host hears about the group on every page, not just the first. A null previous key stops
   * backward loading, and Integer.MIN_VALUE is Paging's undefined count for items before and
   * after.
   */
  private LoadResult toGroupPage(ResponseGroup response) {
    host.onGroupLoaded(response.getGroup());
    return new LoadResult.Page(
        response.getResults(),
        null,
        response.getNextNumber(),
        Integer.MIN_VALUE,
        Integer.MIN_VALUE
    );
  }
}
