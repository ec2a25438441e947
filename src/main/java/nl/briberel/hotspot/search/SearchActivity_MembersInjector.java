/*
 * Dagger members injector for SearchActivity that holds one Provider for the database helper and
 * one for the search-history store; injectMembers rejects a null activity and then assigns a get()
 * from each provider to the activity's package-private fields.
 */
package nl.briberel.hotspot.search;

import dagger.MembersInjector;
import javax.inject.Provider;

import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.model.helper.DBHelper;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<NetworkCallback> searchHistoryProvider;

  public SearchActivity_MembersInjector(
      Provider<DBHelper> dbHelperProvider,
      Provider<NetworkCallback> searchHistoryProvider) {  
    // These checks are Java assertions and run only when assertions are enabled; otherwise a null
    // provider fails later, at get() in injectMembers.
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
    assert searchHistoryProvider != null;
    this.searchHistoryProvider = searchHistoryProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<DBHelper> dbHelperProvider,
      Provider<NetworkCallback> searchHistoryProvider) {  
      return new SearchActivity_MembersInjector(dbHelperProvider, searchHistoryProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.dbHelper = dbHelperProvider.get();
    // The history provider feeds the historyStore field; renaming either side means keeping the
    // two matched here.
    instance.historyStore = searchHistoryProvider.get();
  }
}
