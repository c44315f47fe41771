/*
 * Fragment for the tools tab that inflates its layout and attaches click listeners to the phone
 * video, big files and app lock rows. Each listener is a separate object built with this fragment.
 * Unlike the other tabs it subscribes to no events and has no refresh step.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdFragment;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class ToolsFragment extends AdFragment{

    public LinearLayout phoneVideoButton,bigFilesButton,appLockButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_tools,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {

        phoneVideoButton = findTypedView(R.id.ll_phone_video) ;
        bigFilesButton = findTypedView(R.id.ll_big_files);
        appLockButton  =findTypedView( R.id.ll_applock) ;

        phoneVideoButton.setOnClickListener(new PhoneVideoClickListener(this));
        bigFilesButton.setOnClickListener(new BigFileClickListener(this));
        appLockButton.setOnClickListener(new AppLockClickListener(this));
    }
}
