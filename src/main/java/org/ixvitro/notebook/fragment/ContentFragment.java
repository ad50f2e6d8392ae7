/*
 * Hosts a two-page pager, with the dictionary page and the board page, switched by a bottom radio
 * group. It calls the pages' load, start and stop hooks when the selection changes and when the
 * fragment pauses and resumes. currentIndex records the page started last, so the next stop
 * reaches that same page.
 */
package org.ixvitro.notebook.fragment;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import org.ixvitro.notebook.R;
import org.ixvitro.notebook.Utils.NoScrollViewPager;
import org.ixvitro.notebook.dictionary.BasePage;
import org.ixvitro.notebook.dictionary.BoardPage;
import org.ixvitro.notebook.dictionary.DictionaryPage;

//内容Fragment，包含词典页和书写板页
public final class ContentFragment extends BaseFragment {
    public NoScrollViewPager viewPager;
    public ArrayList<BasePage> pages;
    public RadioGroup menuGroup;
    private RadioButton boardButton;
    /**
     * This is the index of the page started last; onPause stops it and onResume starts it again.
     */
    private int currentIndex;

    //PagerAdapter适配器
    final class ContentPagerAdapter extends PagerAdapter {

        //设置显示内容
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Each page built its view in its constructor, so the same view object is added here
            // every time and removed in destroyItem.
            BasePage basePage = pages.get(position);
            container.addView(basePage.view);
            return basePage.view;
        }

        //返回ViewPager有多少个item显示
        @Override
        public final int getCount() {
            return pages.size();
        }

        //是否用某个对象
        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's view itself, so an identity check matches them.
            return view == object;
        }

        //销毁
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    //创建View，生成R中Id对应的布局
    @Override
    public final View createView() {
        View view = View.inflate(activity, R.layout.fragment_content, null);
        viewPager = view.findViewById(R.id.vp_content);
        menuGroup = view.findViewById(R.id.rg_buttom_menu);
        boardButton = view.findViewById(R.id.rb_board);
        return view;
    }

    //Fragment暂停时停止当前页面
    @Override
    public final void onPause() {
        super.onPause();
        // pages is filled in initContent, which runs before the first pause or resume.
        pages.get(this.currentIndex).stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Calls start without load, so the current page must already have been loaded; the
        // initial page and onPageSelected both load before starting.
        pages.get(this.currentIndex).start();
    }

    //设置书写板按钮背景颜色
    public final void setBoardColor(int color) {
        boardButton.setBackgroundColor(color);
    }

    //适配器和底部选项卡实现监听
    @Override
    public final void initContent() {
        // Each page constructor calls createView at once, so both pages' views exist before the
        // adapter is set.
        pages = new ArrayList<>();
        pages.add(new DictionaryPage(activity));
        pages.add(new BoardPage(activity));
        currentIndex = 0;
        viewPager.setAdapter(new ContentPagerAdapter());

        //底部选项卡监听
        menuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dictionary:
                        // Changing the item fires onPageSelected, which stops the old page and
                        // loads and starts this one.
                        viewPager.setCurrentItem(0);
                        setBoardColor(Color.parseColor("#ffffff"));
                        break;
                    case R.id.rb_board:
                        viewPager.setCurrentItem(1);
                        // This matches the board page's default pen color, which that page
                        // restores on each load.
                        setBoardColor(Color.parseColor("#00574B"));
                        break;
                }
            }
        });

        //页面切换监听停止上一个页面
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // The old page is stopped before currentIndex moves, so its sensors or other
                // resources are released first.
                pages.get(currentIndex).stop();
                BasePage basePage = pages.get(position);
                // load runs on every selection, not only the first, so pages re-initialize each
                // time they are shown.
                basePage.load();
                basePage.start();
                currentIndex = position;
            }

            @Override
            public final void onPageScrollStateChanged(int state) { }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        });

        //默认首页
        pages.get(0).load();
        // The listener does not fire for the initial item, so page 0 is loaded and started here by
        // hand.
        pages.get(0).start();
    }
}
