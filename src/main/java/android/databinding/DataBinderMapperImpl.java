/*
 * Builds the data binding object for a root view inflated from one of the launcher's layouts, and
 * answers two reverse lookups used alongside it. getDataBinder switches on the layout id, requires
 * a tag on the root view, compares that tag with the literal expected for the id and constructs
 * the matching binding class. getLayoutId turns those same tag strings back into layout ids.
 * convertBrIdToString turns a small integer into a property name from a fixed table held in a
 * nested class. The instance has no fields, so the calls may come in any order; unknown ids and
 * tags give null or 0, while a known id with a missing or wrong tag throws.
 */
package android.databinding;

import android.view.View;

import cn.org.beldavio.addressbook.databinding.AddressbookActivityMainBinding;
import cn.org.beldavio.addressbook.databinding.AddressbookDialogBinding;
import cn.org.beldavio.addressbook.databinding.AddressbookUsedphonebookBinding;
import cn.org.beldavio.addressbook.databinding.AddressboolUseditemBinding;
import cn.org.beldavio.addressbook.databinding.ItemBinding;
import cn.org.beldavio.addressbook.databinding.UpdatephoneBinding;
import cn.org.beldavio.flashlight.databinding.ActivityFlashLightMainBinding;
import cn.org.beldavio.launcher.R;
import cn.org.beldavio.message.databinding.ActivityChatMessageBinding;
import cn.org.beldavio.message.databinding.ActivityMessageBindingImpl;
import cn.org.beldavio.message.databinding.ActivityMessageBindingLargeImpl;
import cn.org.beldavio.message.databinding.ActivityNewMessageBindingImpl;
import cn.org.beldavio.message.databinding.ActivityNewMessageBindingLargeImpl;
import cn.org.beldavio.mobile.desktop.databinding.ActivityConfirmOrderBinding;
import cn.org.beldavio.mobile.desktop.databinding.ActivityEditAddressBinding;
import cn.org.beldavio.mobile.desktop.databinding.ActivityManageReceiptAddressBinding;
import cn.org.beldavio.mobile.desktop.databinding.ActivityMyActivityDetailBinding;
import cn.org.beldavio.mobile.desktop.databinding.ActivityOrderDetailBinding;
import cn.org.beldavio.mobile.desktop.databinding.ActivityShoppingCartBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopActionsPersonalservicePublishBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopActivitieslistBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAgreementlayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAmbitusItemBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAmbitusNextlevelItemBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAmbitusNextlevelRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAmbitusRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAuthenticationBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopCircumlayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopForgetpassLayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopInitlayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopInitlfragayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopInitvoicelayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopInitwifilayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopLoginLayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMainLeftBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMainLeftLandBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMypersonserviceItemBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMyserviceItemBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMyserviceRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMyservicecontentLayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopNewscontentBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonalactivitiesreleaseBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonlservicelistBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonservicefragmentleftBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonserviceleftItemBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonservicetypechooseBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopRegisterLayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceContentBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceItemBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceRecycleviewBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceflagBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServicelistBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.DesktopUserinfoLayoutBinding;
import cn.org.beldavio.mobile.desktop.databinding.ItemActivityBinding;
import cn.org.beldavio.mobile.desktop.databinding.ItemConfirmOrderBinding;
import cn.org.beldavio.mobile.desktop.databinding.ItemConfirmOrderGroupBinding;
import cn.org.beldavio.mobile.desktop.databinding.ItemOrderBinding;
import cn.org.beldavio.mobile.desktop.databinding.ItemOrderServiceBinding;
import cn.org.beldavio.mobile.desktop.databinding.ItemProductReceiptAddressBinding;
import cn.org.beldavio.mobile.desktop.databinding.ItemShoppingCartBinding;
import cn.org.beldavio.mobile.desktop.databinding.LayoutConfirmOrderSelectAddressBinding;
import cn.org.beldavio.netradio.databinding.ActivityPlaymusicBinding;
import cn.org.beldavio.netradio.databinding.ActivityRadioMainBinding;
import cn.org.beldavio.netradio.databinding.NetradioCitytagBinding;
import cn.org.beldavio.netradio.databinding.SampleHeaderBinding;
import cn.org.beldavio.netradio.databinding.VoicetagBinding;
import cn.org.beldavio.speeddial.databinding.ActivitySpeedDialMainBinding;
import cn.org.beldavio.speeddial.databinding.SpeedDialItemBinding;
import cn.org.beldavio.speeddial.databinding.SpeeddialActivityMainBinding;
import cn.org.beldavio.speeddial.databinding.SpeeddialContentBinding;
import cn.org.beldavio.speeddial.databinding.SpeeddialinsertordeletephoneBinding;
import cn.org.beldavio.weather.databinding.WeatherHomeMainBinding;

/**
 * This class maps each layout resource id, together with the tag on the inflated root view, to the
 * binding class for that layout. It also maps tags back to ids and small integer ids back to
 * names. Layouts from the addressbook, flashlight, message, desktop, netradio, speeddial and
 * weather packages are all keyed through the single cn.org.beldavio.launcher.R class. Each layout
 * therefore needs a distinct id there. Java rejects duplicate case labels, and it requires the
 * R.layout fields to be compile-time constants to be used in the switch at all.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constructor does nothing because the mapper has no fields. Every answer comes from switch
   * labels and the static name table, so separate instances return the same results for the same
   * input.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Picks a case from layoutId, then checks the choice against the tag on the root view before
   * constructing anything, so a view inflated from a different layout is not bound with this id's
   * class. Example: R.layout.activity_playmusic with a view tagged "layout/activity_playmusic_0"
   * returns a new ActivityPlaymusicBinding. The same id with a view tagged "layout/voicetag_0"
   * throws IllegalArgumentException, and an id with no case returns null. bindingComponent is
   * passed to the binding constructor untouched and nothing here reads it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Cases are in ASCII order of layout name, so a new layout fits between its alphabetical
    // neighbours; the order only aids reading and does not affect which case runs. An id matching
    // no label skips the whole switch and reaches the null return at the end.
    switch(layoutId) {
      // Every case has the same shape: read the root view's tag, throw if it is null, return a new
      // binding if it equals an expected literal, and throw otherwise. No case can fall through
      // into the next, because each path ends in a return or a throw.
      case R.layout.activity_chat_message: {
        // Only the tag of the view passed in is read, never a child's. The view handed over must
        // therefore be the one that carries the layout tag.
        final Object tag = view.getTag();
        // A missing tag gets its own RuntimeException, separate from the wrong-tag case. Because
        // IllegalArgumentException extends RuntimeException, a caller that catches
        // RuntimeException receives both kinds of failure.
        if(tag == null) {
          // Unlike the wrong-tag message, this one names neither the layout nor the view, so the
          // layoutId argument is the only clue for tracing which case threw.
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so any tag object can be compared. A non-String
        // tag, or a String with different text, fails the test and reaches the throw rather than
        // causing a ClassCastException. The test covers the whole string, including the trailing
        // index suffix, so "layout/activity_chat_message_1" or a trailing space also fails. The
        // compiler checks none of these literals, so a mistyped one only shows up as a runtime
        // exception.
        if("layout/activity_chat_message_0".equals(tag)) {
          // A new binding is constructed on each call and no reference to it is kept here, so
          // asking twice for the same view builds two separate objects.
          return new ActivityChatMessageBinding(bindingComponent, view);
        }
        // Reached when the id is known but the tag belongs elsewhere; the received tag is appended
        // through string concatenation, which uses its toString. Example:
        // R.layout.activity_chat_message with a view tagged "layout/item_0" throws here, even
        // though that tag is valid for R.layout.item.
        throw new IllegalArgumentException("The tag for activity_chat_message is invalid. Received: " + tag);
      }
      // This activity_ class is imported from the mobile desktop binding package, while
      // activity_chat_message above uses the message package. The layout name alone does not show
      // which package owns the class.
      case R.layout.activity_confirm_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_confirm_order_0".equals(tag)) {
          return new ActivityConfirmOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      // This is one of six activity_ cases whose classes come from the desktop binding package,
      // together with confirm_order, manage_receipt_address, my_activity_detail, order_detail and
      // shopping_cart.
      case R.layout.activity_edit_address: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_edit_address_0".equals(tag)) {
          return new ActivityEditAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
      }
      // This is the only case whose class comes from the flashlight binding package.
      case R.layout.activity_flash_light_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_flash_light_main_0".equals(tag)) {
          return new ActivityFlashLightMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_flash_light_main is invalid. Received: " + tag);
      }
      case R.layout.activity_manage_receipt_address: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_manage_receipt_address_0".equals(tag)) {
          return new ActivityManageReceiptAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_receipt_address is invalid. Received: " + tag);
      }
      // This id accepts two tags, one per resource directory variant, and each tag chooses a
      // different concrete class. The id stays the same, so only the tag on the inflated view
      // decides which class is built.
      case R.layout.activity_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The large variant is tested first here. Since equals is exact and the two literals
        // differ, at most one test can pass for any tag, so swapping the two checks would not
        // change any result.
        if("layout-large/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingLargeImpl(bindingComponent, view);
        }
        // Example: a view inflated from the plain layout directory carries
        // "layout/activity_message_0", fails the large-variant test above and returns
        // ActivityMessageBindingImpl here.
        if("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case R.layout.activity_my_activity_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_my_activity_detail_0".equals(tag)) {
          return new ActivityMyActivityDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_activity_detail is invalid. Received: " + tag);
      }
      // Uses the same two-variant scheme as activity_message, but tests the plain tag first this
      // time. The order makes no difference for the same reason, since one tag can equal only one
      // literal.
      case R.layout.activity_new_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_new_message_0".equals(tag)) {
          return new ActivityNewMessageBindingImpl(bindingComponent, view);
        }
        // Both concrete classes are returned as ViewDataBinding, so code that needs members of one
        // of them must check which class it received before casting.
        if("layout-large/activity_new_message_0".equals(tag)) {
          return new ActivityNewMessageBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_message is invalid. Received: " + tag);
      }
      case R.layout.activity_order_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      // The classes for activity_playmusic and activity_radio_main come from the netradio binding
      // package, though their layout names carry no module prefix.
      case R.layout.activity_playmusic: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_playmusic_0".equals(tag)) {
          return new ActivityPlaymusicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_playmusic is invalid. Received: " + tag);
      }
      case R.layout.activity_radio_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_radio_main_0".equals(tag)) {
          return new ActivityRadioMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_radio_main is invalid. Received: " + tag);
      }
      case R.layout.activity_shopping_cart: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_shopping_cart_0".equals(tag)) {
          return new ActivityShoppingCartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
      }
      // Imported from the speeddial binding package. speeddial_activity_main further down is a
      // different layout id with a different class, despite the similar name.
      case R.layout.activity_speed_dial_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_speed_dial_main_0".equals(tag)) {
          return new ActivitySpeedDialMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_speed_dial_main is invalid. Received: " + tag);
      }
      // Classes for this case and the next three come from the addressbook binding package. So do
      // item and updatephone, which sit far below because cases follow layout-name order rather
      // than package.
      case R.layout.addressbook_activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/addressbook_activity_main_0".equals(tag)) {
          return new AddressbookActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for addressbook_activity_main is invalid. Received: " + tag);
      }
      case R.layout.addressbook_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/addressbook_dialog_0".equals(tag)) {
          return new AddressbookDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for addressbook_dialog is invalid. Received: " + tag);
      }
      case R.layout.addressbook_usedphonebook: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/addressbook_usedphonebook_0".equals(tag)) {
          return new AddressbookUsedphonebookBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for addressbook_usedphonebook is invalid. Received: " + tag);
      }
      // The case label, the tag literal, the class name and the matching label in getLayoutId all
      // use the spelling addressbool. Changing one of them without the others breaks the pairing
      // between id, tag and class.
      case R.layout.addressbool_useditem: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/addressbool_useditem_0".equals(tag)) {
          return new AddressboolUseditemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for addressbool_useditem is invalid. Received: " + tag);
      }
      // From here through desktop_userinfo_layout every class comes from the mobile desktop
      // binding package. That package also supplies several activity_ cases, every item_ case and
      // layout_confirm_order_select_address.
      case R.layout.desktop_actions_personalservice_publish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_actions_personalservice_publish_0".equals(tag)) {
          return new DesktopActionsPersonalservicePublishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_actions_personalservice_publish is invalid. Received: " + tag);
      }
      case R.layout.desktop_activitieslist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_activitieslist_0".equals(tag)) {
          return new DesktopActivitieslistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_activitieslist is invalid. Received: " + tag);
      }
      case R.layout.desktop_agreementlayout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_agreementlayout_0".equals(tag)) {
          return new DesktopAgreementlayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_agreementlayout is invalid. Received: " + tag);
      }
      case R.layout.desktop_ambitus_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_ambitus_item_0".equals(tag)) {
          return new DesktopAmbitusItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_ambitus_item is invalid. Received: " + tag);
      }
      case R.layout.desktop_ambitus_nextlevel_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_ambitus_nextlevel_item_0".equals(tag)) {
          return new DesktopAmbitusNextlevelItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_ambitus_nextlevel_item is invalid. Received: " + tag);
      }
      case R.layout.desktop_ambitus_nextlevel_recycleview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_ambitus_nextlevel_recycleview_0".equals(tag)) {
          return new DesktopAmbitusNextlevelRecycleviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_ambitus_nextlevel_recycleview is invalid. Received: " + tag);
      }
      case R.layout.desktop_ambitus_recycleview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_ambitus_recycleview_0".equals(tag)) {
          return new DesktopAmbitusRecycleviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_ambitus_recycleview is invalid. Received: " + tag);
      }
      case R.layout.desktop_authentication: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_authentication_0".equals(tag)) {
          return new DesktopAuthenticationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_authentication is invalid. Received: " + tag);
      }
      case R.layout.desktop_circumlayout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_circumlayout_0".equals(tag)) {
          return new DesktopCircumlayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_circumlayout is invalid. Received: " + tag);
      }
      case R.layout.desktop_forgetpass_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_forgetpass_layout_0".equals(tag)) {
          return new DesktopForgetpassLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_forgetpass_layout is invalid. Received: " + tag);
      }
      // desktop_initlayout and desktop_initlfragayout differ only by a few letters. A tag literal
      // copied into the wrong one of these two cases would still compile and would only show up as
      // an exception when a correctly tagged view arrives.
      case R.layout.desktop_initlayout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_initlayout_0".equals(tag)) {
          return new DesktopInitlayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_initlayout is invalid. Received: " + tag);
      }
      case R.layout.desktop_initlfragayout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_initlfragayout_0".equals(tag)) {
          return new DesktopInitlfragayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_initlfragayout is invalid. Received: " + tag);
      }
      case R.layout.desktop_initvoicelayout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_initvoicelayout_0".equals(tag)) {
          return new DesktopInitvoicelayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_initvoicelayout is invalid. Received: " + tag);
      }
      case R.layout.desktop_initwifilayout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_initwifilayout_0".equals(tag)) {
          return new DesktopInitwifilayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_initwifilayout is invalid. Received: " + tag);
      }
      case R.layout.desktop_login_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_login_layout_0".equals(tag)) {
          return new DesktopLoginLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_login_layout is invalid. Received: " + tag);
      }
      // desktop_main_left and desktop_main_left_land are two separate ids with two classes, not
      // two variants of one id as with activity_message. Each of them accepts exactly one tag.
      case R.layout.desktop_main_left: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_main_left_0".equals(tag)) {
          return new DesktopMainLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_main_left is invalid. Received: " + tag);
      }
      // The only accepted tag here carries the landscape directory prefix. A view of this layout
      // tagged with the plain layout/ prefix is rejected by the throw below, and getLayoutId
      // returns 0 for such a tag.
      case R.layout.desktop_main_left_land: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout-land/desktop_main_left_land_0".equals(tag)) {
          return new DesktopMainLeftLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_main_left_land is invalid. Received: " + tag);
      }
      case R.layout.desktop_mypersonservice_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_mypersonservice_item_0".equals(tag)) {
          return new DesktopMypersonserviceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_mypersonservice_item is invalid. Received: " + tag);
      }
      case R.layout.desktop_myservice_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_myservice_item_0".equals(tag)) {
          return new DesktopMyserviceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_myservice_item is invalid. Received: " + tag);
      }
      case R.layout.desktop_myservice_recycleview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_myservice_recycleview_0".equals(tag)) {
          return new DesktopMyserviceRecycleviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_myservice_recycleview is invalid. Received: " + tag);
      }
      case R.layout.desktop_myservicecontent_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_myservicecontent_layout_0".equals(tag)) {
          return new DesktopMyservicecontentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_myservicecontent_layout is invalid. Received: " + tag);
      }
      case R.layout.desktop_newscontent: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_newscontent_0".equals(tag)) {
          return new DesktopNewscontentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_newscontent is invalid. Received: " + tag);
      }
      case R.layout.desktop_personalactivitiesrelease: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_personalactivitiesrelease_0".equals(tag)) {
          return new DesktopPersonalactivitiesreleaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_personalactivitiesrelease is invalid. Received: " + tag);
      }
      case R.layout.desktop_personlservicelist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_personlservicelist_0".equals(tag)) {
          return new DesktopPersonlservicelistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_personlservicelist is invalid. Received: " + tag);
      }
      case R.layout.desktop_personservicefragmentleft: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_personservicefragmentleft_0".equals(tag)) {
          return new DesktopPersonservicefragmentleftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_personservicefragmentleft is invalid. Received: " + tag);
      }
      case R.layout.desktop_personserviceleft_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_personserviceleft_item_0".equals(tag)) {
          return new DesktopPersonserviceleftItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_personserviceleft_item is invalid. Received: " + tag);
      }
      case R.layout.desktop_personservicetypechoose: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_personservicetypechoose_0".equals(tag)) {
          return new DesktopPersonservicetypechooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_personservicetypechoose is invalid. Received: " + tag);
      }
      case R.layout.desktop_register_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_register_layout_0".equals(tag)) {
          return new DesktopRegisterLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_register_layout is invalid. Received: " + tag);
      }
      case R.layout.desktop_service_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_service_content_0".equals(tag)) {
          return new DesktopServiceContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_service_content is invalid. Received: " + tag);
      }
      case R.layout.desktop_service_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_service_item_0".equals(tag)) {
          return new DesktopServiceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_service_item is invalid. Received: " + tag);
      }
      case R.layout.desktop_service_recycleview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_service_recycleview_0".equals(tag)) {
          return new DesktopServiceRecycleviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_service_recycleview is invalid. Received: " + tag);
      }
      case R.layout.desktop_serviceflag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_serviceflag_0".equals(tag)) {
          return new DesktopServiceflagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_serviceflag is invalid. Received: " + tag);
      }
      case R.layout.desktop_servicelist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_servicelist_0".equals(tag)) {
          return new DesktopServicelistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_servicelist is invalid. Received: " + tag);
      }
      case R.layout.desktop_servicetype2_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_servicetype2_item_0".equals(tag)) {
          return new DesktopServicetype2ItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_servicetype2_item is invalid. Received: " + tag);
      }
      // This case comes after desktop_servicetype2_item because '2' sorts before '_' in ASCII; the
      // two are unrelated ids with separate classes.
      case R.layout.desktop_servicetype_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_servicetype_item_0".equals(tag)) {
          return new DesktopServicetypeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_servicetype_item is invalid. Received: " + tag);
      }
      case R.layout.desktop_singup_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_singup_layout_0".equals(tag)) {
          return new DesktopSingupLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_singup_layout is invalid. Received: " + tag);
      }
      case R.layout.desktop_smslogin_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_smslogin_layout_0".equals(tag)) {
          return new DesktopSmsloginLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_smslogin_layout is invalid. Received: " + tag);
      }
      case R.layout.desktop_userinfo_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/desktop_userinfo_layout_0".equals(tag)) {
          return new DesktopUserinfoLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for desktop_userinfo_layout is invalid. Received: " + tag);
      }
      // This is the shortest layout name in the switch. ItemBinding is imported from the
      // addressbook binding package, unlike every item_ class below, which comes from the desktop
      // package.
      case R.layout.item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_0".equals(tag)) {
          return new ItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item is invalid. Received: " + tag);
      }
      case R.layout.item_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_activity_0".equals(tag)) {
          return new ItemActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_activity is invalid. Received: " + tag);
      }
      case R.layout.item_confirm_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_confirm_order_0".equals(tag)) {
          return new ItemConfirmOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order is invalid. Received: " + tag);
      }
      case R.layout.item_confirm_order_group: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_confirm_order_group_0".equals(tag)) {
          return new ItemConfirmOrderGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_order_group is invalid. Received: " + tag);
      }
      case R.layout.item_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_order_0".equals(tag)) {
          return new ItemOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      case R.layout.item_order_service: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_order_service_0".equals(tag)) {
          return new ItemOrderServiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_service is invalid. Received: " + tag);
      }
      case R.layout.item_product_receipt_address: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_product_receipt_address_0".equals(tag)) {
          return new ItemProductReceiptAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product_receipt_address is invalid. Received: " + tag);
      }
      case R.layout.item_shopping_cart: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_shopping_cart_0".equals(tag)) {
          return new ItemShoppingCartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_cart is invalid. Received: " + tag);
      }
      // The layout name itself begins with layout_, so its tag reads
      // "layout/layout_confirm_order_select_address_0": the first "layout" is the resource
      // directory and the second is part of the name.
      case R.layout.layout_confirm_order_select_address: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_confirm_order_select_address_0".equals(tag)) {
          return new LayoutConfirmOrderSelectAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_confirm_order_select_address is invalid. Received: " + tag);
      }
      // netradio_citytag, sample_header and voicetag use classes from the netradio binding
      // package, like the two netradio activity_ cases above.
      case R.layout.netradio_citytag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/netradio_citytag_0".equals(tag)) {
          return new NetradioCitytagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for netradio_citytag is invalid. Received: " + tag);
      }
      case R.layout.sample_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/sample_header_0".equals(tag)) {
          return new SampleHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sample_header is invalid. Received: " + tag);
      }
      // This class and the next three come from the speeddial binding package, as does
      // activity_speed_dial_main earlier. Each of these layouts has exactly one accepted tag.
      case R.layout.speed_dial_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/speed_dial_item_0".equals(tag)) {
          return new SpeedDialItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for speed_dial_item is invalid. Received: " + tag);
      }
      case R.layout.speeddial_activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/speeddial_activity_main_0".equals(tag)) {
          return new SpeeddialActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for speeddial_activity_main is invalid. Received: " + tag);
      }
      case R.layout.speeddial_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/speeddial_content_0".equals(tag)) {
          return new SpeeddialContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for speeddial_content is invalid. Received: " + tag);
      }
      case R.layout.speeddialinsertordeletephone: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/speeddialinsertordeletephone_0".equals(tag)) {
          return new SpeeddialinsertordeletephoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for speeddialinsertordeletephone is invalid. Received: " + tag);
      }
      // Placed by name order, this class belongs to the addressbook binding package like the
      // addressbook_ cases above.
      case R.layout.updatephone: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/updatephone_0".equals(tag)) {
          return new UpdatephoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for updatephone is invalid. Received: " + tag);
      }
      case R.layout.voicetag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/voicetag_0".equals(tag)) {
          return new VoicetagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voicetag is invalid. Received: " + tag);
      }
      // This is the final case and the only one using the weather binding package. Like every case
      // it returns or throws, so control leaves the switch normally only when no label matched.
      case R.layout.weather_home_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/weather_home_main_0".equals(tag)) {
          return new WeatherHomeMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for weather_home_main is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no label. Returning null rather than throwing tells the
    // caller the id is not handled by this mapper, so the result must be checked before use. A
    // listed id never reaches this line, because its case always returns or throws.
    return null;
  }

  /**
   * The variant taking several root views returns null for every argument, including ids that the
   * single-view method accepts. The views array is never read, so a null or empty array gives the
   * same result as any other.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: the text of a root tag gives the id whose case
   * accepts that tag. Example: "layout-large/activity_new_message_0" returns
   * R.layout.activity_new_message, and passing that id with the same view to getDataBinder builds
   * ActivityNewMessageBindingLargeImpl. Every tag that getDataBinder accepts appears here, mapped
   * to the id of the case that accepts it, so the two switches must be edited together.
   */
  @Override
  public int getLayoutId(String tag) {
    // The guard must come before the switch, because switching on a null String throws
    // NullPointerException. It returns 0, the value Android uses for no resource.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive: a String switch compares hash codes and then calls
    // equals, so a tag with another prefix or index suffix falls through to 0. The label order
    // here differs from getDataBinder's and has no effect on results, and a duplicate label would
    // not compile.
    switch(tag) {
      // The text before the slash is the resource directory, so the same layout name under another
      // directory is a different string and needs its own label, as the two activity_message
      // entries show.
      case "layout/netradio_citytag_0": {
        return R.layout.netradio_citytag;
      }
      case "layout/speeddial_content_0": {
        return R.layout.speeddial_content;
      }
      case "layout/desktop_personserviceleft_item_0": {
        return R.layout.desktop_personserviceleft_item;
      }
      case "layout/desktop_mypersonservice_item_0": {
        return R.layout.desktop_mypersonservice_item;
      }
      case "layout/desktop_ambitus_nextlevel_item_0": {
        return R.layout.desktop_ambitus_nextlevel_item;
      }
      case "layout/desktop_personalactivitiesrelease_0": {
        return R.layout.desktop_personalactivitiesrelease;
      }
      case "layout/desktop_actions_personalservice_publish_0": {
        return R.layout.desktop_actions_personalservice_publish;
      }
      case "layout/desktop_servicetype_item_0": {
        return R.layout.desktop_servicetype_item;
      }
      case "layout/item_confirm_order_group_0": {
        return R.layout.item_confirm_order_group;
      }
      case "layout/desktop_forgetpass_layout_0": {
        return R.layout.desktop_forgetpass_layout;
      }
      case "layout/item_shopping_cart_0": {
        return R.layout.item_shopping_cart;
      }
      // Both variants of activity_message appear in this switch, this one and
      // "layout/activity_message_0" further down, and both return the same id. The id therefore
      // cannot tell which variant was inflated; only the tag can.
      case "layout-large/activity_message_0": {
        return R.layout.activity_message;
      }
      case "layout/activity_shopping_cart_0": {
        return R.layout.activity_shopping_cart;
      }
      case "layout/addressbook_dialog_0": {
        return R.layout.addressbook_dialog;
      }
      case "layout/desktop_newscontent_0": {
        return R.layout.desktop_newscontent;
      }
      case "layout/addressbool_useditem_0": {
        return R.layout.addressbool_useditem;
      }
      case "layout/activity_manage_receipt_address_0": {
        return R.layout.activity_manage_receipt_address;
      }
      case "layout/item_order_0": {
        return R.layout.item_order;
      }
      case "layout/addressbook_usedphonebook_0": {
        return R.layout.addressbook_usedphonebook;
      }
      case "layout/desktop_activitieslist_0": {
        return R.layout.desktop_activitieslist;
      }
      case "layout/desktop_myservice_item_0": {
        return R.layout.desktop_myservice_item;
      }
      case "layout/desktop_singup_layout_0": {
        return R.layout.desktop_singup_layout;
      }
      case "layout/sample_header_0": {
        return R.layout.sample_header;
      }
      case "layout/desktop_personlservicelist_0": {
        return R.layout.desktop_personlservicelist;
      }
      case "layout/activity_playmusic_0": {
        return R.layout.activity_playmusic;
      }
      case "layout/speeddialinsertordeletephone_0": {
        return R.layout.speeddialinsertordeletephone;
      }
      case "layout/speed_dial_item_0": {
        return R.layout.speed_dial_item;
      }
      case "layout/desktop_initlfragayout_0": {
        return R.layout.desktop_initlfragayout;
      }
      // Only the landscape-prefixed tag is listed for this layout, so
      // "layout/desktop_main_left_land_0" would fall through and return 0.
      case "layout-land/desktop_main_left_land_0": {
        return R.layout.desktop_main_left_land;
      }
      case "layout/desktop_smslogin_layout_0": {
        return R.layout.desktop_smslogin_layout;
      }
      case "layout/desktop_initvoicelayout_0": {
        return R.layout.desktop_initvoicelayout;
      }
      case "layout/desktop_service_item_0": {
        return R.layout.desktop_service_item;
      }
      case "layout/desktop_myservice_recycleview_0": {
        return R.layout.desktop_myservice_recycleview;
      }
      case "layout/desktop_main_left_0": {
        return R.layout.desktop_main_left;
      }
      case "layout/updatephone_0": {
        return R.layout.updatephone;
      }
      case "layout/desktop_login_layout_0": {
        return R.layout.desktop_login_layout;
      }
      // Paired with "layout/activity_new_message_0" further down; both return
      // R.layout.activity_new_message, matching the two accepted tags in getDataBinder.
      case "layout-large/activity_new_message_0": {
        return R.layout.activity_new_message;
      }
      case "layout/desktop_myservicecontent_layout_0": {
        return R.layout.desktop_myservicecontent_layout;
      }
      case "layout/desktop_serviceflag_0": {
        return R.layout.desktop_serviceflag;
      }
      // The plain-directory tag for activity_message returns the same id as its large-variant twin
      // earlier in this switch.
      case "layout/activity_message_0": {
        return R.layout.activity_message;
      }
      case "layout/desktop_userinfo_layout_0": {
        return R.layout.desktop_userinfo_layout;
      }
      case "layout/desktop_servicelist_0": {
        return R.layout.desktop_servicelist;
      }
      case "layout/desktop_ambitus_item_0": {
        return R.layout.desktop_ambitus_item;
      }
      case "layout/speeddial_activity_main_0": {
        return R.layout.speeddial_activity_main;
      }
      case "layout/desktop_circumlayout_0": {
        return R.layout.desktop_circumlayout;
      }
      case "layout/desktop_agreementlayout_0": {
        return R.layout.desktop_agreementlayout;
      }
      case "layout/item_confirm_order_0": {
        return R.layout.item_confirm_order;
      }
      // Because the whole string is compared, this short tag never matches longer ones such as
      // "layout/item_order_0". Each item_ layout has its own label and id.
      case "layout/item_0": {
        return R.layout.item;
      }
      case "layout/desktop_authentication_0": {
        return R.layout.desktop_authentication;
      }
      case "layout/desktop_service_content_0": {
        return R.layout.desktop_service_content;
      }
      case "layout/desktop_initwifilayout_0": {
        return R.layout.desktop_initwifilayout;
      }
      case "layout/activity_confirm_order_0": {
        return R.layout.activity_confirm_order;
      }
      case "layout/item_product_receipt_address_0": {
        return R.layout.item_product_receipt_address;
      }
      case "layout/desktop_personservicefragmentleft_0": {
        return R.layout.desktop_personservicefragmentleft;
      }
      case "layout/desktop_initlayout_0": {
        return R.layout.desktop_initlayout;
      }
      case "layout/activity_edit_address_0": {
        return R.layout.activity_edit_address;
      }
      case "layout/desktop_ambitus_nextlevel_recycleview_0": {
        return R.layout.desktop_ambitus_nextlevel_recycleview;
      }
      case "layout/activity_new_message_0": {
        return R.layout.activity_new_message;
      }
      case "layout/layout_confirm_order_select_address_0": {
        return R.layout.layout_confirm_order_select_address;
      }
      case "layout/activity_my_activity_detail_0": {
        return R.layout.activity_my_activity_detail;
      }
      case "layout/desktop_ambitus_recycleview_0": {
        return R.layout.desktop_ambitus_recycleview;
      }
      case "layout/desktop_register_layout_0": {
        return R.layout.desktop_register_layout;
      }
      case "layout/item_order_service_0": {
        return R.layout.item_order_service;
      }
      case "layout/item_activity_0": {
        return R.layout.item_activity;
      }
      case "layout/activity_radio_main_0": {
        return R.layout.activity_radio_main;
      }
      case "layout/activity_chat_message_0": {
        return R.layout.activity_chat_message;
      }
      case "layout/activity_order_detail_0": {
        return R.layout.activity_order_detail;
      }
      case "layout/desktop_personservicetypechoose_0": {
        return R.layout.desktop_personservicetypechoose;
      }
      case "layout/activity_speed_dial_main_0": {
        return R.layout.activity_speed_dial_main;
      }
      case "layout/weather_home_main_0": {
        return R.layout.weather_home_main;
      }
      case "layout/voicetag_0": {
        return R.layout.voicetag;
      }
      case "layout/desktop_servicetype2_item_0": {
        return R.layout.desktop_servicetype2_item;
      }
      case "layout/addressbook_activity_main_0": {
        return R.layout.addressbook_activity_main;
      }
      case "layout/activity_flash_light_main_0": {
        return R.layout.activity_flash_light_main;
      }
      // This is the last of 75 tag labels, two more than the 73 layout cases in getDataBinder,
      // because activity_message and activity_new_message each accept two tags.
      case "layout/desktop_service_recycleview_0": {
        return R.layout.desktop_service_recycleview;
      }
    }
    // Any tag without a label ends here. A null tag also returns 0, so a caller cannot tell an
    // unknown tag from a missing one by the result.
    return 0;
  }

  /**
   * The id is used directly as an index into the table in InnerBrLookup. Example: 1 returns
   * "activityInfo", 26 returns "totalPlan", and 27 returns null because the table holds 27
   * entries, indices 0 to 26. Unlike the getDataBinder methods, nothing here depends on a view or
   * a layout; the answer comes entirely from the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Testing both bounds turns a negative id, or one past the end, into null instead of an
    // ArrayIndexOutOfBoundsException; -1 and 27 both stop here.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The stored String is returned directly, so the same instance comes back for every call with
    // that id.
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * A holder class whose static array is built during class initialization. The JVM performs that
   * once, when sKeys is first read, so the table is created by the first call to
   * convertBrIdToString rather than when the mapper is constructed.
   */
  private static class InnerBrLookup {
    /**
     * The index is the id, so order matters: inserting a name in the middle shifts every later
     * one, and 26 would no longer mean "totalPlan". The table is in ASCII order throughout, with
     * "_all" first because '_' sorts before lowercase letters, and "servicetype" before
     * "servicetype2" because a prefix sorts first.
     */
    static String[] sKeys = {
      "_all",
      "activityInfo",
      "adapter",
      "adapter2",
      "address",
      "addressEntity",
      "ambitus",
      "ambitusnext",
      "forget",
      "ionClick",
      "isEdit",
      "isSelectAll",
      "login",
      "myserver",
      "orderInfo",
      "orgName",
      "person",
      "personservice",
      "position",
      "presenter",
      "register",
      "service",
      "serviceInfo",
      "servicetype",
      "servicetype2",
      "sms",
      "totalPlan"};
  }
}
