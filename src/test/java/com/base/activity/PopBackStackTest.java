/*
 * Robolectric tests of BaseActivity.popBackStack, using a Host activity and a Page fragment whose
 * onLastFragmentFinish returns its next field. With an empty stack the activity finishes. When the
 * last fragment returns a successor, that fragment is shown instead and the activity stays open;
 * when it returns null, the activity finishes. With two fragments open, one is popped.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.base.R;
import com.base.fragment.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * BaseActivity.popBackStack over an empty stack, a last fragment and a deeper stack.
 */
@RunWith(RobolectricTestRunner.class)
public class PopBackStackTest {

    public static class Host extends BaseActivity {
        @Override
        protected int getContentViewLayoutID() {
            return 0;
        }

        @Override
        protected void init() {
        }
    }

    public static class Page extends BaseFragment {
        /**
         * What onLastFragmentFinish hands back; it stays null unless a test sets it, and the
         * second host relies on null meaning finish.
         */
        Object next;

        @Override
        protected void init() {
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.ui_empty_view;
        }

        @Override
        public Object onLastFragmentFinish() {
            return next;
        }
    }

    private Host mHost;

    @Before
    public void setUp() {
        mHost = Robolectric.setupActivity(Host.class);
    }

    private Page open(Page page) {
        // startFragment's transaction may run later, so executePendingTransactions applies it now
        // and the page is on the stack before the test goes on.
        mHost.startFragment(page);
        mHost.getSupportFragmentManager().executePendingTransactions();
        return page;
    }

    @Test
    public void emptyStackFinishes() {
        mHost.popBackStack();
        assertTrue(mHost.isFinishing());
    }

    @Test
    public void lastFragmentFinishesOrOpensItsSuccessor() {
        Page first = open(new Page());
        Page second = new Page();
        first.next = second;
        mHost.popBackStack();
        // The successor is opened by another transaction, which must be executed before
        // getCurrentFragment can see it.
        mHost.getSupportFragmentManager().executePendingTransactions();
        assertFalse(mHost.isFinishing());
        assertSame(second, mHost.getCurrentFragment());

        // A fresh host for the null-successor case, so the state from the first half does not
        // carry over.
        Host other = Robolectric.setupActivity(Host.class);
        other.startFragment(new Page());
        other.getSupportFragmentManager().executePendingTransactions();
        other.popBackStack();
        assertTrue(other.isFinishing());
    }

    @Test
    public void deeperStackPopsOne() {
        Page first = open(new Page());
        open(new Page());
        mHost.popBackStack();
        assertFalse(mHost.isFinishing());
        // Two opened pages make two back-stack entries; after one pop, one entry is left and the
        // first page is current again.
        assertEquals(1, mHost.getSupportFragmentManager().getBackStackEntryCount());
        assertSame(first, mHost.getCurrentFragment());
    }
}
