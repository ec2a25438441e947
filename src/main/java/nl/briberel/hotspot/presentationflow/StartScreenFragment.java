/*
 * Last page of the flow, offering login and registration. Its view is inflated and bound in
 * onCreateView, and onViewCreated then records a start state and sets the fonts. The login button
 * records an analytics action before opening LoginActivity. The register button opens
 * ChooseYourProductActivity without tracking.
 */
package nl.briberel.hotspot.presentationflow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.login.LoginActivity;
import nl.briberel.hotspot.login.howtoregister.ChooseYourProductActivity;
import nl.briberel.hotspot.utils.FontCache;

public class StartScreenFragment extends Fragment {


    @BindView(R.id.welcome_title)
    TextView title;
    @BindView(R.id.welcome_subtitle)
    TextView subtitle;

    /**
     * Passes an empty argument bundle; the fragment reads no arguments.
     */
    public static StartScreenFragment newInstance() {

        StartScreenFragment fragment = new StartScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.login_button)
    public void onLoginButtonClick() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("customertype", "klant");
        Analytics.trackAction("start:wifiapp", properties);
        startActivity(new Intent(getContext(), LoginActivity.class));

    }

    @OnClick(R.id.register_button)
    public void onRegisterButtonClick() {
        startActivity(new Intent(getContext(), ChooseYourProductActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_start, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the state is recorded again whenever this fragment's
        // view is rebuilt.
        Analytics.trackState("start:wifiapp", new HashMap<String, Object>());

        applyFonts();
    }

    /**
     * Must run after ButterKnife.bind, because both TextViews are null until bound. It is called
     * from onViewCreated, which follows onCreateView.
     */
    private void applyFonts() {
        title.setTypeface(FontCache.getTypeface(getContext(), "KPNMetric_Bold.otf"));
        subtitle.setTypeface(FontCache.getTypeface(getContext(), "KPNMetric_Light.otf"));
    }
}
