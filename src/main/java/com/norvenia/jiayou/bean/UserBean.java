/*
 * User profile payload with a token, contact and display fields, recharge schedule strings, an
 * integer coupon field and a list of OilCardBean that starts empty.
 */
package com.norvenia.jiayou.bean;

import java.util.ArrayList;
import java.util.List;

public class UserBean {
    public String token;
    public String mobile;
    public String nickname;
    public String avatar;
    public String open_code;
    public String next_recharge_date;
    public String prev_recharge_amount;
    public String next_recharge_amount;
    public int coupon;
    public List<OilCardBean> oil_cards = new ArrayList<>();


}
