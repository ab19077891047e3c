/*
 * Robolectric tests of IntentRecognizerHelper's rules, called through answer(), which wraps a
 * recognised text and an optional NLU JSON in a RecogResult. Contacts come from the
 * ContactsProvider test provider via ContactHelper's cache, which freshContactCache clears before
 * each test. Apps come from built-in routes and from AppHelper's list of installed apps. Each test
 * checks the AnswerBean's type, its text, or its first choice.
 */
package cn.org.beldavio.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.org.beldavio.addressbook.ContactsProvider;
import cn.org.beldavio.launcher.AppHelper;
import cn.org.beldavio.launcher.speech.recog.IntentRecognizerHelper;
import cn.org.beldavio.launcher.speech.recog.bean.AnswerBean;
import cn.org.beldavio.launcher.speech.recog.bean.AppChoice;
import cn.org.beldavio.launcher.speech.recog.bean.ContactChoice;
import cn.org.beldavio.launcher.speech.recog.bean.RecogResult;
import cn.org.beldavio.launcher.utils.ContactHelper;
import cn.org.beldavio.launcher.utils.LContactHelper;

/** How a recognised text becomes an answer: which source, which contact, which app. */
@RunWith(RobolectricTestRunner.class)
public class IntentRecognizerRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The contact cache is a process-wide singleton: a fresh app start has none, whatever earlier tests cached. */
    @Before
    public void freshContactCache() throws ReflectiveOperationException {
        // The helper is held in a static field, so it is written with a null target. Setting it to
        // null makes the next getInstance build a new helper, and that helper reads the provider
        // afresh.
        java.lang.reflect.Field helper = ContactHelper.class.getDeclaredField("contactHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void aCallGoesToTheExactNameElseToTheNameThatSoundsTheSame() throws IOException {
        ContactsProvider.install();
        ContactsProvider.addSorted("张小明", "ZHANG XIAO MING", "Z", "13900000001");
        // The letter-map cache is refreshed after the contact is added. Refreshing first would
        // leave the cache without it.
        ContactHelper.Companion.getInstance(app).refreshContactLetterMapCache();

        ContactChoice exact = (ContactChoice) answer("打电话给张小明", null).getChoiceList().get(0);
        assertEquals("13900000001", exact.getNumber());
        // An exact name match is marked for direct execution, so the call can go ahead without
        // asking.
        assertTrue(exact.isDirectExecute());

        // These characters differ from the stored name but are pronounced the same, and they still
        // resolve to its number as a call answer.
        AnswerBean soundsAlike = answer("呼叫张晓明", null);
        assertEquals(AnswerBean.ANSWER_TYPE_CALL, soundsAlike.getAnswerType());
        assertEquals("13900000001", ((ContactChoice) soundsAlike.getChoiceList().get(0)).getNumber());

        // When no contact matches, the answer is NO_ANSWER, and its text repeats the name that was
        // heard.
        AnswerBean nobody = answer("打给王五", null);
        assertEquals(AnswerBean.NO_ANSWER, nobody.getAnswerType());
        assertEquals("没有找到联系人王五", nobody.getAnswerStr());
    }

    @Test
    public void anAppIsLookedUpInTheRoutesThenInstalledAppsByTheirSound() throws IOException {
        // The weather module is found through a built-in route path, with no installed app
        // involved.
        AppChoice weather = (AppChoice) answer("打开天气", null).getChoiceList().get(0);
        assertEquals("/wea/weather", weather.getAppInfo().getRouterPath());

        SpeechJobsTest.installRadioApp(app);
        // The empty list passed to refreshCache means the lookup works only from the apps that
        // loadAllApp listed after the radio app was installed. The spoken name that follows uses
        // different characters with the same sound as the app's label.
        AppHelper.Companion.getInstance(app).refreshCache(new ArrayList<>());
        AppChoice soundsAlike = (AppChoice) answer("启动手音机", null).getChoiceList().get(0);
        assertEquals("com.example.radio.MainActivity", soundsAlike.getAppInfo().getIntent().getComponent().getClassName());
    }

    @Test
    public void theEnginesUnderstandingComesBeforeTheWords() throws IOException {
        String nlu = "{\"raw_text\":\"打开天气\",\"results\":[{\"domain\":\"app\",\"intent\":\"open\",\"object\":{\"appname\":\"天气\"}}]}";
        // The spoken words ask for a call, but the NLU result says to open an app, and the answer
        // type follows the NLU.
        assertEquals(AnswerBean.ANSWER_TYPE_OPEN_APP, answer("打电话给张三", nlu).getAnswerType());
    }

    @Test
    public void theContactListIsIndexedByPhonebookLabel() {
        ContactsProvider.install();
        ContactsProvider.addSorted("李四", "LI SI", "L", "13900000002");
        ContactsProvider.addSorted("阿明", "A MING", "A", "13900000003");
        LContactHelper.ContactListResult result = LContactHelper.Companion.getInstance(app).getContactListResult();
        Map<String, Integer> expected = new HashMap<>();
        expected.put("A", 0);
        expected.put("L", 1);
        // The map gives, for each phonebook label, the position of the first contact with that
        // label. A sorts before L, so A gets 0 and L gets 1, even though LI SI was added first.
        assertEquals(expected, result.getLetterPositionMap());
        assertEquals('A', result.getContactList().get(0).getStickHeaderId());
    }

    private AnswerBean answer(String said, String nlu) throws IOException {
        RecogResult result = new RecogResult();
        result.setBest_result(said);
        // A null NLU string stands for a recognition with no engine understanding attached.
        result.setResults_nlu(nlu);
        return IntentRecognizerHelper.Companion.getInstance(app).recognizerIntent(result);
    }
}
