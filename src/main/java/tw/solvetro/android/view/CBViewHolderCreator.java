/*
 * Factory the banner calls once for every page it instantiates, so each page gets its own holder.
 */
package tw.solvetro.android.view;

/**
 * 轮播图页面的创建者：每一页调用一次 createHolder
 */
public interface CBViewHolderCreator<Holder extends ConvenientBanner.Holder> {
    Holder createHolder();
}
