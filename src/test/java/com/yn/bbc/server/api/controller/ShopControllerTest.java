/*
 * Drives the shop API end to end through ApiTest's helpers, one test per area. Most tests open a
 * fresh shop with newShop under their own name and take its accountId or shopId from the login
 * answer. This keeps most of their changes apart from the fixed accounts shop1 and shop2 and shop
 * 1, which some checks read. Flows needing a verification code first ask the server to send it,
 * then read it back with smsCode. Failures are expected as code 400 in a JSON body.
 */
package com.yn.bbc.server.api.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.ApiTest;
import com.yn.bbc.stubs.AccountStandIn;
import com.yn.bbc.stubs.ShopStandIn;

import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.junit.Test;

public class ShopControllerTest extends ApiTest {

    private static final String SHOP = "/api/shop/";
    private static final String LOGIN = SHOP + "login?account={account}&password={password}";

    /** opens a shop, its owner account named like it with password pw, and logs in: accountId and shopId */
    private static JSONObject newShop(String name, String mobile) {
        get(SHOP + "createShop?shopName={n}&account={n}&password=pw&mobile={m}&email={n}@example.com", name, name, mobile, name);
        // The {n} placeholder occurs three times and RestTemplate fills varargs by position, so
        // name is passed once per use: shopName, account, then the email's local part, with mobile
        // in between. The create answer is ignored, and the login answer supplies both ids.
        return get(LOGIN, name, "pw");
    }

    /**
     * Takes one key from each row in order, keeping nulls, so a whole column compares against
     * Arrays.asList in one assertion.
     */
    private static List<Object> column(JSONArray rows, String key) {
        return rows.stream().map(row -> ((JSONObject) row).get(key)).collect(Collectors.toList());
    }

    /**
     * Logs in with the new password, fetches the account through getOperator by the returned
     * accountId and checks its name, then requires the old password to answer 400.
     */
    private static void assertPassword(String account, String password, String oldPassword) {
        assertEquals(account, get(SHOP + "getOperator?accountId={a}", get(LOGIN, account, password).getLong("accountId"))
                .getJSONObject("data").getString("account"));
        assertEquals("400", get(LOGIN, account, oldPassword).getString("code"));
    }

    @Test
    public void loginAndOauthLogin() {
        // shop1 maps to shopId 1 and a wrong password gets a fixed message; oauthLogin, unlike
        // login, wraps its answer in data and adds a 32-character accessToken.
        assertEquals(1, get(LOGIN, "shop1", "123456").getIntValue("shopId"));
        assertEquals("账号或密码错误", get(LOGIN, "shop1", "wrong").getString("message"));
        JSONObject oauth = get(SHOP + "oauthLogin?account=shop2&password=654321").getJSONObject("data");
        assertEquals(2, oauth.getIntValue("accountId"));
        assertEquals(32, oauth.getString("accessToken").length());
    }

    @Test
    public void sellersOfAShop() {
        Long shopId = newShop("seller-shop", "13100000013").getLong("shopId");
        // Both sellers share name and shopId; %s fills in the mobile, the only field that differs.
        String seller = "{\"shopId\":" + shopId + ",\"name\":\"小李\",\"mobile\":\"%s\"}";
        Long first = Long.valueOf(post(SHOP + "seller/save", String.format(seller, "13100000113")));
        post(SHOP + "seller/save", String.format(seller, "13100000213"));
        assertEquals(2, JSON.parseArray(text(SHOP + "seller/list?shopId={s}", shopId)).size());
        JSONObject detail = get(SHOP + "seller/detail?sellerId={i}&shopId={s}", first, shopId);
        assertEquals("小李", detail.getString("name"));
        // detail leaves shops null, while get_by_phone fills it with the seller's shops.
        assertNull(detail.get("shops"));
        // The same seller asked for under shopId 1 answers 400, so detail is scoped by shop as
        // well as seller.
        assertEquals("400", get(SHOP + "seller/detail?sellerId={i}&shopId=1", first).getString("code"));
        assertEquals(shopId, get(SHOP + "seller/get_by_phone?phone=13100000113").getJSONArray("shops").getJSONObject(0).getLong("id"));
        assertEquals("true", text(SHOP + "seller/delete?sellerId={i}&shopId={s}", first, shopId));
        assertEquals(1, JSON.parseArray(text(SHOP + "seller/list?shopId={s}", shopId)).size());
    }

    @Test
    public void smsCodesAreSentAndChecked() {
        assertEquals("true", text(SHOP + "account/send_verification_code?phone=13100000114"));
        assertEquals("400", get(SHOP + "checkSms?mobile=13100000114&verificationCode=wrong").getString("code"));
        // checkSms returns its boolean in data, and a wrong code answers 400 instead of false.
        assertTrue(get(SHOP + "checkSms?mobile=13100000114&verificationCode={c}", smsCode("13100000114")).getBoolean("data"));

        Long accountId = newShop("sms-shop", "13100000014").getLong("accountId");
        get(SHOP + "account/send_verification_code_by_accountid?accountId={a}", accountId);
        // By-account sends go to the mobile given at createShop, so smsCode reads 13100000014; the
        // successful check uses the code present after the second send through smsSendByAccountId.
        assertEquals("400", get(SHOP + "checkSmsByAccount?accountId={a}&verificationCode=wrong", accountId).getString("code"));
        get(SHOP + "smsSendByAccountId?accountId={a}", accountId);
        assertEquals("200", get(SHOP + "checkSmsByAccount?accountId={a}&verificationCode={c}", accountId, smsCode("13100000014")).getString("code"));
    }

    @Test
    public void accountDetailsChange() {
        Long accountId = newShop("detail-shop", "13100000015").getLong("accountId");
        // Codes are first sent to the account's current mobile and to the new phone. oldCode must
        // be the current mobile's code, so a wrong one answers 400 even with a right newCode.
        String savePhone = SHOP + "account/save_phone?accountId={a}&oldCode={o}&newCode={n}&phone=13100000115";
        get(SHOP + "account/send_verification_code_by_accountid?accountId={a}", accountId);
        get(SHOP + "verificationCodeSend?mobile=13100000115");
        assertEquals("400", get(savePhone, accountId, "wrong", smsCode("13100000115")).getString("code"));
        assertEquals("200", get(savePhone, accountId, smsCode("13100000015"), smsCode("13100000115")).getString("code"));
        get(SHOP + "updateAccountEmail?accountId={a}&email=new@example.com", accountId);
        get(SHOP + "updateAccountName?accountId={a}&name=店主", accountId);

        // After the phone, email and name updates, the index nests the account and its shop, and
        // all three changes must show in the account.
        JSONObject index = get(SHOP + "getShopAccountIndex?accountId={a}", accountId).getJSONObject("data");
        assertEquals(Arrays.asList("13100000115", "new@example.com", "店主"),
                Arrays.asList(index.getJSONObject("account").getString("mobile"), index.getJSONObject("account").getString("email"),
                        index.getJSONObject("account").getString("name")));
        assertEquals("detail-shop", index.getJSONObject("shop").getString("shopName"));
        // With pageSize 1, page 2 holds the second account in list order, expected to be shop2,
        // and the total must exceed 2.
        JSONObject page = get(SHOP + "listAccountPage?pageNum=2&pageSize=1").getJSONObject("data");
        assertEquals("shop2", page.getJSONArray("values").getJSONObject(0).getString("account"));
        assertTrue(page.getIntValue("total") > 2);
    }

    @Test
    public void passwordsChangeByCodeOrMailLink() {
        // The id stays a String, which fills the templates as a Long would. Each step below
        // requests a code for the account's mobile 13100000016 and submits it with a new password.
        // assertPassword then checks that the new password works and the previous one fails.
        String accountId = newShop("pw-shop", "13100000016").getString("accountId");
        get(SHOP + "account/send_verification_code_by_accountid?accountId={a}", accountId);
        get(SHOP + "account/save_password?accountId={a}&code={c}&password=p1", accountId, smsCode("13100000016"));
        assertPassword("pw-shop", "p1", "pw");
        get(SHOP + "smsSendByAccountId?accountId={a}", accountId);
        get(SHOP + "changePassword?accountId={a}&verificationCode={c}&newPassWord=p2", accountId, smsCode("13100000016"));
        assertPassword("pw-shop", "p2", "p1");
        get(SHOP + "resetPassWordSend?account=pw-shop");
        get(SHOP + "resetPassWord?account=pw-shop&verificationCode={c}&newPassWord=p3", smsCode("13100000016"));
        // resetPassWordSend finds the account by name alone, yet the code still goes to the
        // account's mobile.
        assertPassword("pw-shop", "p3", "p2");
        // A mobile that isn't the account's own is refused with 400.
        assertEquals("400", get(SHOP + "findPswByMobileSend?account=pw-shop&mobile=13100000000").getString("code"));
        get(SHOP + "findPswByMobileSend?account=pw-shop&mobile=13100000016");
        get(SHOP + "findPswByMobile?account=pw-shop&verificationCode={c}&newPassWord=p4", smsCode("13100000016"));
        assertPassword("pw-shop", "p4", "p3");

        // The email flow takes the new password at send time and answers a time value in data. The
        // check needs that time plus a key, the right one read from AccountStandIn.emailLinks for
        // this account; after it, p5 logs in.
        String time = get(SHOP + "findPswByEmailSend?account=pw-shop&email=pw-shop@example.com&newPassWord=p5").getJSONObject("data").getString("time");
        String check = SHOP + "findPswByEmailCheck?account=pw-shop&email=pw-shop@example.com&time={t}&key={k}";
        assertEquals("400", get(check, time, "wrong").getString("code"));
        assertTrue(get(check, time, AccountStandIn.emailLinks.get("pw-shop").getKey()).getBoolean("data"));
        assertPassword("pw-shop", "p5", "p4");
    }

    @Test
    public void operatorsOfAShop() {
        JSONObject owner = newShop("op-shop", "13100000017");
        String list = SHOP + "listOperatorByShopId?shopId={s}";
        get(SHOP + "addOperator?shopId={s}&account=op-a&password=x&name=甲&mobile=13100000117", owner.get("shopId"));
        get(SHOP + "addOperator?shopId={s}&account=op-b&password=x", owner.get("shopId"));
        // op-a was added with a name and mobile, op-b with account and password only; adding op-b
        // again answers 400 whatever the password.
        assertEquals("400", get(SHOP + "addOperator?shopId={s}&account=op-b&password=y", owner.get("shopId")).getString("code"));
        // Rows start with the owner, so index 1 is op-a, the first operator added; after its
        // removal the list is the owner then op-b.
        Long operator = get(list, owner.get("shopId")).getJSONArray("data").getJSONObject(1).getLong("id");
        get(SHOP + "updateOperator?accountId={o}&name=乙", operator);
        assertEquals("乙", get(SHOP + "getOperator?accountId={o}", operator).getJSONObject("data").getString("name"));
        // A removal requested by account 1 answers 400, while the same request from this shop's
        // owner succeeds.
        assertEquals("400", get(SHOP + "removeOperator?accountId=1&opertorId={o}", operator).getString("code"));
        get(SHOP + "removeOperator?accountId={a}&opertorId={o}", owner.get("accountId"), operator);
        assertEquals(Arrays.asList("op-shop", "op-b"), column(get(list, owner.get("shopId")).getJSONArray("data"), "account"));
    }

    /** addresses and invoices: one default per account; another account's record can't be removed */
    private static void ownedRecords(String kind, String idName, String fields) {
        // Shared by the address and invoice tests: kind picks the URL segment, idName the id
        // parameter and fields the record's own parameters. Both kinds reuse one mobile, and only
        // the shop name differs.
        Long shopId = newShop(kind + "-shop", "13100000018").getLong("shopId");
        String add = SHOP + kind + "/add?shopId={s}&isDefault=true&" + fields;
        // Both adds ask to be the default, and the new id comes back in data.
        Long first = get(add, shopId).getLong("data");
        Long second = get(add, shopId).getLong("data");
        String list = SHOP + kind + "/list?shopId={s}";
        // Adding the second default clears the first, so the column reads false, true; def on the
        // first swaps them back.
        assertEquals(Arrays.asList(false, true), column(get(list, shopId).getJSONArray("data"), "isDefault"));
        get(SHOP + kind + "/def?shopId={s}&" + idName + "={i}", shopId, first);
        assertEquals(Arrays.asList(true, false), column(get(list, shopId).getJSONArray("data"), "isDefault"));
        assertEquals("400", get(SHOP + kind + "/delete?shopId=1&" + idName + "={i}", second).getString("code"));
        get(SHOP + kind + "/delete?shopId={s}&" + idName + "={i}", shopId, second);
        // fastjson gives ids as Integer or Long depending on size, so they pass through toString
        // to Long before comparing with first.
        assertEquals(Arrays.asList(first), column(get(list, shopId).getJSONArray("data"), "id").stream()
                .map(id -> Long.valueOf(id.toString())).collect(Collectors.toList()));
    }

    @Test
    public void addressesOfAShopsAccount() {
        ownedRecords("addr", "addrId", "name=甲&address=一路");
    }

    @Test
    public void invoicesOfAShopsAccount() {
        ownedRecords("invoice", "invoiceId", "title=某公司&taxNo=9144");
    }

    @Test
    public void quotaOfAShop() {
        // Uses fixed shop 1, whose used amount is expected to be 12000 and whose log holds 50000
        // then -12000.
        assertEquals(12000, get(SHOP + "quota/info?shopId=1").getIntValue("usedAmount"));
        // apply_save takes a JSON body and answers plain text true, and apply_info then shows the
        // saved reason.
        assertEquals("true", post(SHOP + "quota/apply_save?shopId=1", "{\"amount\":80000,\"reason\":\"扩大经营\"}"));
        assertEquals("扩大经营", get(SHOP + "quota/apply_info?shopId=1").getString("reason"));
        assertEquals(Arrays.asList(50000, -12000), column(JSON.parseArray(text(SHOP + "quota/log?shopId=1")), "amount"));
    }

    @Test
    public void enterApplicationsOpenAShopWhenApproved() {
        // %1$s reuses the first argument without moving the ordinary index, so format(form,
        // "apply-a", "wrong") gives shopName and account apply-a and verificationCode wrong.
        String form = "{\"shopName\":\"%s\",\"account\":\"%1$s\",\"password\":\"pw\",\"mobile\":\"13100000021\",\"verificationCode\":\"%s\"}";
        get(SHOP + "verificationCodeSend?mobile=13100000021");
        // post returns raw text, so the 400 answer is parsed here.
        assertEquals("400", JSON.parseObject(post(SHOP + "enterapply/add", String.format(form, "apply-a", "wrong"))).getString("code"));
        post(SHOP + "enterapply/add", String.format(form, "apply-a", smsCode("13100000021")));
        get(SHOP + "verificationCodeSend?mobile=13100000021");
        get(SHOP + "applyShopByCode?shopName=apply-b&account=apply-b&password=pw&mobile=13100000021&verificationCode={c}", smsCode("13100000021"));
        // Two applications reach the list, one through enterapply/add and one through
        // applyShopByCode, each after its own code request on the same mobile. Status 0 is
        // expected to list exactly these two, in order.
        JSONArray pending = get(SHOP + "listEnterapplyPage?status=0").getJSONObject("data").getJSONArray("values");
        assertEquals(Arrays.asList("apply-a", "apply-b"), column(pending, "shopName"));
        assertEquals("apply-b", get(SHOP + "getEnterapply?id={i}", pending.getJSONObject(1).get("id")).getJSONObject("data").getString("shopName"));

        // Counting balance entries before handling lets the test require that exactly one is
        // added.
        int balances = ShopStandIn.balances.size();
        get(SHOP + "handleEnterapply?id={i}&status=1", pending.getJSONObject(0).get("id"));
        get(SHOP + "handleEnterapply?id={i}&status=2", pending.getJSONObject(1).get("id"));
        // Status 1 on apply-a opens a shop whose shopId gains a balance; status 2 on apply-b
        // leaves its account unable to log in.
        assertTrue(ShopStandIn.balances.containsKey(get(LOGIN, "apply-a", "pw").getLong("shopId")));
        assertEquals("400", get(LOGIN, "apply-b", "pw").getString("code"));
        assertEquals(balances + 1, ShopStandIn.balances.size());
    }

    @Test
    public void shopsAreManaged() throws Exception {
        Long shopId = newShop("manage-shop", "13100000022").getLong("shopId");
        // HttpGet can't carry an entity, so this anonymous request sends GET with the JSON body
        // that updateShopBase is expected to read.
        HttpEntityEnclosingRequestBase updateBase = new HttpEntityEnclosingRequestBase() {
            @Override
            public String getMethod() {
                return "GET";
            }
        };
        updateBase.setURI(URI.create(API + SHOP + "updateShopBase"));
        updateBase.setEntity(new StringEntity("{\"shopId\":" + shopId + ",\"description\":\"老字号\"}", ContentType.APPLICATION_JSON));
        HttpClients.createDefault().execute(updateBase).close();
        get(SHOP + "updateShopLogo?shopId={s}&logo=logo.png", shopId);
        // The first rename is expected to be refused with 400 and the second to succeed.
        assertEquals("400", get(SHOP + "updateShopName?shopId={s}&shopName=一号店", shopId).getString("code"));
        get(SHOP + "updateShopName?shopId={s}&shopName=manage-shop-2", shopId);
        get(SHOP + "closeShop?id={s}", shopId);

        // The view reflects the logo update, the second rename and closeShop, which takes the
        // shop's id as its id parameter.
        JSONObject view = get(SHOP + "getShopViewVO?shopId={s}", shopId).getJSONObject("data");
        assertEquals(Arrays.asList("manage-shop-2", "logo.png", true), Arrays.asList(view.get("shopName"), view.get("logo"), view.get("closed")));
        assertEquals("老字号", get(SHOP + "getShopDetailVO?shopId={s}", shopId).getJSONObject("data").getString("description"));
        // With pageSize 1, page 2 is expected to hold the second fixed shop, and the total must
        // exceed 2.
        JSONObject page = get(SHOP + "listShopPageView?pageNum=2&pageSize=1").getJSONObject("data");
        assertEquals(Arrays.asList("二号店"), column(page.getJSONArray("values"), "shopName"));
        assertTrue(page.getIntValue("total") > 2);
        assertEquals("400", get(SHOP + "getShopViewVO?shopId=9999").getString("code"));
    }

    @Test
    public void certificationsAreAppliedAndHandled() {
        JSONObject owner = newShop("cert-shop", "13100000023");
        get(SHOP + "applyPersonCertification?shopId={s}&accountId={a}&name=张三&idNumber=110", owner.get("shopId"), owner.get("accountId"));
        get(SHOP + "applyCompanyCertification?shopId={s}&accountId={a}&name=某公司&idNumber=914", owner.get("shopId"), owner.get("accountId"));
        // Person then company certifications were applied for the same shop and account, and an
        // empty status lists both in that order.
        String list = SHOP + "listCertificationPage?shopId={s}&status={t}";
        JSONArray certifications = get(list, owner.get("shopId"), "").getJSONObject("data").getJSONArray("values");
        assertEquals(Arrays.asList("person", "company"), column(certifications, "certificationType"));
        get(SHOP + "handleCertification?id={i}&status=1", certifications.getJSONObject(1).get("id"));
        // Handling the company one with status 1 makes getCertification report it, while status 0
        // still lists the person one alone.
        JSONObject certification = get(SHOP + "getCertification?shopId={s}&accountId={a}", owner.get("shopId"), owner.get("accountId"))
                .getJSONObject("data").getJSONObject("certification");
        assertEquals(Arrays.asList("company", 1), Arrays.asList(certification.get("certificationType"), certification.get("status")));
        assertEquals(Arrays.asList("person"), column(get(list, owner.get("shopId"), 0).getJSONObject("data").getJSONArray("values"), "certificationType"));
    }

    @Test
    public void bankAccountsOfAShop() {
        Long shopId = newShop("bank-shop", "13100000024").getLong("shopId");
        Long first = get(SHOP + "addBank?shopId={s}&bankName=工行&cardNo=6222", shopId).getJSONObject("data").getLong("id");
        Long second = get(SHOP + "addBank?shopId={s}&bankName=农行&cardNo=6228", shopId).getJSONObject("data").getLong("id");
        assertEquals("true", text(SHOP + "setDefaultBank?id={i}", second));
        assertEquals(second, get(SHOP + "getDefaultBank?shopId={s}", shopId).getLong("id"));
        get(SHOP + "updateBank?id={i}&bankName=中行&cardNo=6216", first);
        // After updateBank the bank's fields read back changed, and after removeBank, getBank
        // answers 400.
        assertEquals("中行", get(SHOP + "getBank?id={i}", first).getJSONObject("data").getString("bankName"));
        get(SHOP + "removeBank?id={i}", first);
        assertEquals("400", get(SHOP + "getBank?id={i}", first).getString("code"));

        String save = SHOP + "saveBankByCode?shopId={s}&bankName=建行&mobile=13100000124&verificationCode={c}";
        get(SHOP + "verificationCodeSend?mobile=13100000124");
        // saveBankByCode checks a code sent to the mobile it is given: a wrong one answers 400,
        // and the right one adds a record.
        assertEquals("400", get(save, shopId, "wrong").getString("code"));
        get(save, shopId, smsCode("13100000124"));
        assertEquals(Arrays.asList("农行", "建行"), column(get(SHOP + "listBankByShopId?shopId={s}", shopId).getJSONArray("data"), "bankName"));
    }

    @Test
    public void messagesToShopsByName() {
        Long shopId = newShop("msg-a", "13100000025").getLong("shopId");
        // A second shop exists only to receive the same message.
        newShop("msg-b", "13100000125");
        // One unknown name fails the send with 400; the zero total below, after a single removal,
        // shows it stored nothing for msg-a.
        assertEquals("400", get(SHOP + "sendMsgByShopNames?shopNames=msg-a,no-such-shop&title=t").getString("code"));
        get(SHOP + "sendMsgByShopNames?shopNames=msg-a,msg-b&title=通知&content=内容");
        String byShop = SHOP + "listMessagePageByShopId?shopId={s}&pageNum=1&pageSize=10";
        JSONObject message = get(byShop, shopId).getJSONObject("data").getJSONArray("values").getJSONObject(0);
        // A new message carries its shop's name and starts unread, and readMessage then sets
        // isRead.
        assertEquals(Arrays.asList("msg-a", false), Arrays.asList(message.get("shopName"), message.get("isRead")));
        get(SHOP + "readMessage?id={i}", message.get("id"));
        assertTrue(get(SHOP + "getMessage?id={i}", message.get("id")).getJSONObject("data").getBoolean("isRead"));
        get(SHOP + "removeMessage?id={i}", message.get("id"));
        assertEquals(0, get(byShop, shopId).getJSONObject("data").getIntValue("total"));
        assertTrue(column(get(SHOP + "listMessagePage").getJSONObject("data").getJSONArray("values"), "shopName").contains("msg-b"));
    }
}
