/*
 * One tour page showing a title, a message and an image. newInstance stores the three values in
 * the argument bundle, and onCreate copies them into fields and records an analytics state.
 * onCreateView then inflates the layout and fills the bound views from those fields.
 */
package nl.briberel.hotspot.presentationflow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.utils.FontCache;

public class PresentationFlowFragment extends Fragment {
    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.message)
    TextView messageTextView;

    @BindView(R.id.image)
    ImageView imageView;

    private String title;
    private String message;
    private int imageRes;

    /**
     * The values go into the arguments rather than fields so the platform can restore them when it
     * recreates the fragment.
     */
    public static PresentationFlowFragment newInstance(String title, String message, int imageRes) {

        PresentationFlowFragment fragment = new PresentationFlowFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("image", imageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null texts and image resource 0.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            imageRes = getArguments().getInt("image");
        }
        // Records an analytics state with one property taken from a string resource, each time the
        // fragment is created.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("faq", getString(R.string.faq_list_title));
        Analytics.trackState("listfaq:faq:instellingen:wifiapp",properties);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_presentation, container, false);

        // Binding must come before the setters below, which use the bound views.
        ButterKnife.bind(this, view);

        titleTextView.setTypeface(FontCache.getTypeface(getContext(),"KPNMetric_Bold.otf"));
        titleTextView.setText(title);
        messageTextView.setText(message);
        imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), imageRes));

        return view;
    }
}
