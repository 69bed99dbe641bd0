/*
 * Stand-in for the JShare SDK's Platform (JShare is not served): the share target that
 * PlatActionListener callbacks name.
 */
package cn.jiguang.share.android.api;

public abstract class Platform {
}
