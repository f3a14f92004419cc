/*
 * Lets the user pick one of two speed modes and checks the choice with the server before moving
 * on. A button click calls requestSpeedMode, which sets the requesting flag, shows loading and
 * runs SpeedRequestRunnable on a new thread. The result is posted to mHandler, a
 * SpeedResultHandler created in createHandler, which switches fragments or calls showModeDialog.
 * The requesting flag, written under requestLock, blocks a second request while one is running.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmevio.R;
import com.melmevio.callback.FragmentSwitchCallback;
import com.melmevio.net.NetworkUtil;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.ToastUtil;

public class SpeedModeFragment extends BaseFragment implements View.OnClickListener {

    FragmentSwitchCallback activity = null;

    private View speed1Button;
    private View speed2Button;

    boolean requesting = false;
    final Object requestLock = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed_mode, container, false);
        speed1Button = view.findViewById(R.id.speed1_button);
        speed2Button = view.findViewById(R.id.speed2_button);
        speed1Button.setOnClickListener(this);
        speed2Button.setOnClickListener(this);
        // The host activity must implement FragmentSwitchCallback; the handler and the confirm
        // listener switch screens through this field.
        activity = (FragmentSwitchCallback) getActivity();
        return view;
    }

    @Override
    protected String getPageName() {
        return "极速/预估方式";
    }

    @Override
    protected void createHandler() {
        mHandler = new SpeedResultHandler(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Any click other than speed2_button requests SPEED_1.
        switch (v.getId()) {
            case R.id.speed2_button:
                requestSpeedMode("SPEED_2");
                break;
            default:
                requestSpeedMode("SPEED_1");
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog with the server message; its one button hands the mode to
     * SpeedModeConfirmListener.
     */
    final void showModeDialog(String message, String mode) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(getActivity());
        dialog.messageText.setText(message);
        dialog.getConfirmButton().setText("我知道了");
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmButton().setOnClickListener(new SpeedModeConfirmListener(this, dialog, mode));
    }

    public void requestSpeedMode(final String MODE) {

        // Repeated clicks during a request are ignored; the flag is cleared by the callback or by
        // the runnable's finally block.
        if (requesting) {
            return;
        }

        // With no network, only a toast is shown and the flag stays unset.
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.error_net_unavailable, ToastUtil.DURATION_SHORT);
        } else {
            synchronized (requestLock) {
                requesting = true;
            }
            begin(true, R.string.page_loading);

            new Thread(new SpeedRequestRunnable(this, MODE)).start();
        }
    }

}
