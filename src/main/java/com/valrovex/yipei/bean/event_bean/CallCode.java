package com.valrovex.yipei.bean.event_bean;

/**
 * activity_fragment之间通信
 * Activity传递给Fragment 通过Bundle
 * Fragment传递给Activity 通过getActivity强转
 * Activity传递给Activity 通过intent
 * Fragment传递给Fragment 通过Bundle  不行的话需要再加一个事件总线
 *                         或getFragmentManager.getFragment(String tag)  tag为子fragment被附加到父fragment时的tag
 */
public class CallCode {

    //为了区分fragment之间的通信
    public static final int XLISTPOP=12121;

}
