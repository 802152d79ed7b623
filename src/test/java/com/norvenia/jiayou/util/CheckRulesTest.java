/*
 * Pins down the input checks, carrier prefixes and money arithmetic. It runs under Robolectric
 * because the check* methods show toasts, and the tests read the latest toast to learn which rule
 * refused the input.
 */
package com.norvenia.jiayou.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckRulesTest {

    @Test
    public void mobileNumbers() {
        // An 11-digit number starting 13 passes, while a 12 prefix, ten digits or a trailing
        // letter each fail.
        assertTrue(CheckTextUtil.isMobileNO("13800138000"));
        assertFalse(CheckTextUtil.isMobileNO("12800138000"));
        assertFalse(CheckTextUtil.isMobileNO("1380013800"));
        assertFalse(CheckTextUtil.isMobileNO("1380013800a"));

        // Empty input and a malformed number give different toasts, so the emptiness check comes
        // before the format check.
        assertFalse(CheckTextUtil.checkMobile(""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(CheckTextUtil.checkMobile("23800138000"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(CheckTextUtil.checkMobile("13800138000"));
    }

    @Test
    public void passwordAndCode() {
        assertFalse(CheckTextUtil.checkPassword(""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(CheckTextUtil.checkPassword("123456"));
        assertFalse(CheckTextUtil.checkCode(""));
        assertTrue(CheckTextUtil.checkCode("1234"));
    }

    @Test
    public void carriers() {
        // Carrier is chosen by prefix: 1349 counts as telecom, not mobile, and the 170 block
        // splits on its fourth digit, with 1700 telecom and 1709 unicom.
        assertTrue(CheckPhoneUtils.isChinaMobilePhoneNum("13800138000"));
        assertTrue(CheckPhoneUtils.isChinaUnicomPhoneNum("18600000000"));
        assertTrue(CheckPhoneUtils.isChinaTelecomPhoneNum("18900000000"));
        assertTrue(CheckPhoneUtils.isChinaTelecomPhoneNum("13490000000"));
        assertFalse(CheckPhoneUtils.isChinaMobilePhoneNum("13490000000"));
        assertTrue(CheckPhoneUtils.isChinaTelecomPhoneNum("17000000000"));
        assertTrue(CheckPhoneUtils.isChinaUnicomPhoneNum("17090000000"));
        assertFalse(CheckPhoneUtils.isChinaMobilePhoneNum("1380013800"));
    }

    @Test
    public void moneyArithmeticIsExact() {
        // Delta 0 demands exact floats, so 0.1 + 0.2 must give exactly 0.3. Division rounds to two
        // decimals, giving 10/3 as 3.33 and 2/3 as 0.67.
        assertEquals(0.3f, CalcFloatValue.calcFloatValue("0.1", "0.2", "+"), 0f);
        assertEquals(94.05f, CalcFloatValue.calcFloatValue("99", "0.95", "*"), 0f);
        assertEquals(1.1f, CalcFloatValue.calcFloatValue("1.2", "0.1", "-"), 0f);
        assertEquals(3.33f, CalcFloatValue.calcFloatValue("10", "3", "/"), 0f);
        assertEquals(0.67f, CalcFloatValue.calcFloatValue("2", "3", "/"), 0f);
    }
}
