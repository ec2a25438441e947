/*
 * Dagger members injector that fills the settings field of a PresentationFlowActivity from a
 * Provider; create is a static factory around the constructor, and injectMembers must run on a
 * non-null activity before the activity reads settings.
 */
package nl.briberel.hotspot.presentationflow;

import dagger.MembersInjector;
import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;

public final class PresentationFlowActivity_MembersInjector implements MembersInjector<PresentationFlowActivity> {
  private final Provider<Preferences> settingsProvider;

  public PresentationFlowActivity_MembersInjector(Provider<Preferences> settingsProvider) {  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PresentationFlowActivity> create(Provider<Preferences> settingsProvider) {  
      return new PresentationFlowActivity_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(PresentationFlowActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The provider is asked on every injection, so whether activities share one Preferences object
    // is decided by the provider, not here.
    instance.settings = settingsProvider.get();
  }
}
