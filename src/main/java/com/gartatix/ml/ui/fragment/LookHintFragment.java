/*
 * Shows a dialog with cancel and confirm buttons. While the dialog exists, CallManager is
 * disabled: it is switched off in initView and on again in onDestroy. Cancel just closes the
 * dialog, and confirm opens BuyGoldFragment and then closes this one.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.call.CallManager;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.base.FragmentDialogHelper;

public class LookHintFragment extends WCShowFragment {
    public static String hostUserIdKey = "hostUserId;";

    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_commint)
    Button btCommint;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own background define the dialog's
        // visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    public static void show(FragmentManager manager) {
        LookHintFragment lookHintFragment = new LookHintFragment();
        Bundle args = new Bundle();
        // The arguments bundle is attached but stays empty.
        lookHintFragment.setArguments(args);
        FragmentDialogHelper.show(lookHintFragment, manager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmemt_hint_look;
    }

    @Override
    public void initView() {
        CallManager.getInstance().setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the disable in initView, so CallManager is enabled again however the dialog
        // ends.
        CallManager.getInstance().setEnabled(true);
    }

    @OnClick({R.id.bt_cancel, R.id.bt_commint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_commint:
                BuyGoldFragment.show(getFragmentManager());
                // Dismissing while allowing state loss avoids an exception if the activity's state
                // has already been saved.
                dismissAllowingStateLoss();
                break;
        }
    }
}
