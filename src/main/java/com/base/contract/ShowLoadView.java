package com.base.contract;

/**
 * What every screen offers its presenter: the loading state, a message, and the network tip.
 */
public interface ShowLoadView extends BaseLoadView {

    void showErrorInfo(String error);

    void showNetErrorDialog(boolean setCanceledOnTouchOutside);
}
