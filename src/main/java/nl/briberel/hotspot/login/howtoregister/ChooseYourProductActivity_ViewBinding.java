/*
 * Ties ChooseYourProductActivity to its layout. The constructor fills the toolbar and subtitle
 * fields and attaches debounced click listeners to three views, each of which calls one handler on
 * the activity. The views are kept in their own fields so that unbind can detach each listener
 * later. unbind then clears the listeners and the activity's fields, and it may run only once.
 */
package nl.briberel.hotspot.login.howtoregister;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class ChooseYourProductActivity_ViewBinding implements Unbinder {
  private ChooseYourProductActivity target;

  private View allInOneProduct;

  private View simOnlyProduct;

  private View faqLink;

  public ChooseYourProductActivity_ViewBinding(final ChooseYourProductActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // A required lookup throws an exception naming the field or method when the id is missing from
    // the layout. A layout change that drops any of these ids therefore fails at bind time, not at
    // click time.
    view = Utils.findRequiredView(source, R.id.all_in_one_product, "method 'onAllInOneProductClick'");
    allInOneProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllInOneProductClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sim_only_product, "method 'onSimOnlyProductClick'");
    simOnlyProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimOnlyProductClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_link, "method 'onFaqLinkClick'");
    faqLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaqLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseYourProductActivity target = this.target;
    // Guards against unbinding twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.subtitle = null;

    allInOneProduct.setOnClickListener(null);
    allInOneProduct = null;
    simOnlyProduct.setOnClickListener(null);
    simOnlyProduct = null;
    faqLink.setOnClickListener(null);
    faqLink = null;
  }
}
