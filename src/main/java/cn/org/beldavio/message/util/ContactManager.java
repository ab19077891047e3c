/*
 * Reads, adds, updates and deletes entries in the Android contacts provider through a
 * ContentResolver, mapping each contact onto a ContactBean that holds an id, a name, up to three
 * phone numbers and photo bytes. The listing methods walk the contacts or raw_contacts table and,
 * for each row, run a second query for that contact's phone rows, filling the phone slots in the
 * order the provider returns them. Writes are built as ContentProviderOperation lists and sent in
 * one applyBatch call, with data-row inserts pointing back to the raw contact created by the first
 * operation. Number lookups return the name or photo of the first matching row, and every method
 * is static with no shared state.
 */
package cn.org.beldavio.message.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import cn.org.beldavio.utils.bean.ContactBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactManager {
	/**
	 * 获取手机内所有联系人信息
	 */
	public static List<ContactBean> getContacts(Context context) {
		// Reads every contact in sort_key order; for each one it runs a phone query, then a query
		// over all of that contact's data rows, so each contact costs two or three extra queries.
		List<ContactBean> contactsList = new ArrayList<ContactBean>();
		// 联系人ID
		long contactId;

		// 得到ContentResolver对象
		ContentResolver cr = context.getContentResolver();
		// 取得电话本中所有开始信息
		
		Cursor cursor = cr.query(Contacts.CONTENT_URI, null, null, null, "sort_key");
		// 判断Cursor是否存在
		if (cursor != null && cursor.getCount() > 0) {
			// 从Cursor中获得所有记录
			while (cursor.moveToNext()) {
				// 获取联系人ID
				contactId = cursor.getLong(cursor.getColumnIndex("_id"));
				// A fresh bean for each contact keeps one contact's phone slots from carrying over
				// into the next.
				ContactBean cb=new ContactBean();
				// 判断这个联系人是否具有电话信息
				int phoneCount = cursor.getInt(cursor.getColumnIndex("has_phone_number"));					
				// has_phone_number gates the phone query; a contact without numbers goes straight
				// to the data-row query below.
				if (phoneCount > 0) {
					List<String> list = new ArrayList<String>();
					// 电话按 contact_id 为当前 _id 查询
					Cursor phones = context.getContentResolver()
							.query(Phone.CONTENT_URI,
									null,
									Phone.CONTACT_ID + "=" + contactId,
									null, 
									null);
					if (phones.moveToFirst()) {
							do {
								list.add(phones
										.getString(phones
												.getColumnIndex(Phone.NUMBER)));
							} while (phones.moveToNext());
					}
					phones.close();
					// Only the first three numbers are kept: index 0 goes to phone1, 1 to phone2
					// and 2 to phone3, and index 3 or later matches no case. For example, numbers
					// [a, b, c, d] give phone1 a, phone2 b and phone3 c, and d is dropped.
					if (list.size()>0) {
						for (int i = 0; i < list.size(); i++) {
							switch (i) {
							case 0:
								cb.setPhone1(list.get(i));
								break;
							case 1:
								cb.setPhone2(list.get(i));
								break;
							case 2:
								cb.setPhone3(list.get(i));
								break;
							}
						}
				}
				}
				// 获取联系人的详细数据
				Cursor emails = cr.query(Data.CONTENT_URI,
						new String[] { "mimetype", "data1", "data2","data15" },
						"contact_id=" + contactId, null, null);	
				// The id is set before the data rows are read, so the bean carries it even when no
				// name row exists.
				cb.setRawConotactId(contactId);
				// The bean is added to the list only inside this branch, so a contact whose data
				// query returns no rows is left out.
				if (emails != null && emails.getCount() > 0) {
					while (emails.moveToNext()) {
						// 取得联系人的自定义类型
						String mimeType = emails.getString(emails
								.getColumnIndex("mimetype"));
						// A phone data row fills phone1 only when it is still empty, so numbers
						// taken from the phone query above keep priority.
						if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
							String phoneno = emails.getString(emails.
									getColumnIndex("data1"));
							if(StringUtils.isEmpty(cb.getPhone1())){
								cb.setPhone1(phoneno);
							}
							
						} else if ("vnd.android.cursor.item/email_v2"
								.equals(mimeType)) {
							emails.getString(emails
									.getColumnIndex("data1"));
						} else if ("vnd.android.cursor.item/im".equals(mimeType)) {
							// 即时消息
						} else if ("vnd.android.cursor.item/name".equals(mimeType)) {
							// For a structured name row, data1 holds the display name.
							String Name = emails.getString(emails
									.getColumnIndex("data1"));
							cb.setName(Name);
						} else if ("vnd.android.cursor.item/photo".equals(mimeType)) {  
							 //就是这个地方获取的是一个二进制对象 data15就是存储这个图片的 
							cb.setImgData(emails.getBlob(emails.getColumnIndex("data15")));
						} 
						else if ("vnd.android.cursor.item/nickname".equals(mimeType)) {  
							
						}
																		
					}
					contactsList.add(cb);
				}
				
				// The data cursor is closed for every contact, whether or not it returned rows.
				if (emails != null) {
					emails.close();
				}
			}
		}
		// The outer cursor is closed even when it was empty; a null cursor yields an empty list.
		if (cursor != null) {
			cursor.close();
		}
		return contactsList;
	}
	
	
	/**
	 * Walks the contacts table in provider order. For each contact with numbers it gathers
	 * distinct numbers into the phone slots and tries to attach a photo looked up by phone1. A
	 * contact with has_phone_number of 0 is not added.
	 */
	public static List<ContactBean> getAllContacts(Context context){
		Map<String,String> mapPhone=new HashMap<String, String>();
		
		List<ContactBean> contactsList = new ArrayList<ContactBean>();
		
		
		 ContentResolver resolver = context.getContentResolver();  
	        
	        // This string is the aggregated contacts table, the same one that Contacts.CONTENT_URI
	        // names.
	        Uri contactsUri = Uri.parse("content://com.android.contacts/contacts");  
	          
	        Cursor query = resolver.query(contactsUri, null, null, null, null);  
	          
	        // moveToFirst is false on an empty table, which skips the loop and returns an empty
	        // list.
	        if(query.moveToFirst()){  
	              
	            // Column indexes are looked up once, outside the loop, and reused for every row.
	            int id_index = query.getColumnIndex("_id");  
	            int desplayname_index = query.getColumnIndex("display_name");  
	            query.getColumnIndex("photo_id");  
	              
	              
	            do {  
	            	ContactBean cb=new ContactBean();
	   
	                  
	                String id = query.getString(id_index);  
	                
	                String desplayname = query.getString(desplayname_index);  
	                // The _id is read as a string and parsed back into a long for the bean.
	                cb.setRawConotactId(Long.valueOf(id));
	                cb.setName(desplayname);
	                System.out.println("联系人姓名："+desplayname);  
	                  
	                //得到联系人的电话  
	                int count = query.getInt(query.getColumnIndex("has_phone_number"));  
	                  
	                if(count > 0){  
	                    Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, null,
	                    		Phone.CONTACT_ID+"="+id , null, null);  
	                   List<String> list=new ArrayList<String>();
	                    if(cursor.moveToFirst()){  
	                        do {  
	                              
	                           String str_number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
	                           // Duplicates are dropped only on an exact string match, so one
	                           // number stored once as "123 456" and once as "123456" fills two
	                           // slots.
	                           if(!list.contains(str_number)){
	                        	   list.add(str_number);
	                           }
	                              
	                           System.out.println("联系人电话："+str_number); 
	                           if(!mapPhone.containsKey(str_number)){
	                        	   // The key is the digits-only form produced by handlePhoneNum,
	                        	   // with the contact's display name as the value.
	                        	   mapPhone.put(handlePhoneNum(str_number), desplayname);
	                           }
	                           
	                        } while (cursor.moveToNext());  
	                    }  
	                    if (list.size()>0) {
							for (int i = 0; i < list.size(); i++) {
								switch (i) {
								case 0:
									cb.setPhone1(list.get(i));
									break;
								case 1:
									cb.setPhone2(list.get(i));
									break;
								case 2:
									cb.setPhone3(list.get(i));
									break;
								}
							}
					}
	                    // The photo comes from whichever contact the number filter lookup lists
	                    // first for phone1. It is stored only when a bitmap was decoded.
	                    if (!StringUtils.isEmpty(cb.getPhone1())) {
	                    	Bitmap bmp=queryPhotoFromContactsByNumber(context, cb.getPhone1());
	                    	if (bmp!=null) {
	                    		cb.setImgData(BitmapUtil.Bitmap2Bytes(bmp));
								
							}
						}
	                    cursor.close();
	                    // The bean is added inside the has_phone_number branch, after the phone
	                    // cursor is closed.
	                    contactsList.add(cb);
	                } 
	            } while (query.moveToNext());  
	        }  
	        query.close();
		return contactsList;
		
	}

	
	/**
	 * Strips every non-digit character, then drops a leading 86 from a 13-digit result. For
	 * example, "+86 123 4567 8901" becomes "8612345678901", which has 13 digits and starts with
	 * 86, so the method returns "12345678901".
	 */
	private static String handlePhoneNum(String phonenum){
		if(!StringUtils.isEmpty(phonenum)){
			phonenum=phonenum.replaceAll("\\D", ""); 
		}
		//如果是13位则去掉前2位
		if(phonenum.length()==13 && phonenum.startsWith("86")){
			phonenum=phonenum.substring(2);
		}
		return phonenum;
	}
	
	/**
	 * Finds the contact by scanning the whole contacts table and comparing each _id with id as
	 * strings. It returns null only when the table is empty or could not be queried. When no row
	 * matches, the result is a bean with just the id set.
	 */
	public static ContactBean getContactsById(Context context,long id) {
		ContactBean cb = new ContactBean();
		cb.setRawConotactId(id);
		


		// 得到ContentResolver对象
		ContentResolver resolver = context.getContentResolver();
		// 取得电话本中所有开始信息
		Uri cursorURI=Uri.parse("content://com.android.contacts/contacts");
		 Cursor cursor = resolver.query(cursorURI, null, null, null, null);
		
		if (cursor!= null && cursor.getCount()!=0) {
			// The cursor must be on its first row before the do-while, because the loop body reads
			// a row before it advances.
			cursor.moveToFirst();
		
			  
            int id_index = cursor.getColumnIndex("_id");  
            int desplayname_index = cursor.getColumnIndex("display_name");  
            cursor.getColumnIndex("photo_id");  
              
              
            do {  
                String id_ = cursor.getString(id_index);  
                // The long is turned into its decimal string, for example 42 becomes "42", and
                // compared with the _id column read as a string.
                if(String.valueOf(id).equals(id_)){
	                String desplayname = cursor.getString(desplayname_index);  
	                cb.setRawConotactId(Long.valueOf(id_));
	                cb.setName(desplayname);
	                System.out.println("联系人姓名："+desplayname);  
	                  
	                //得到联系人的电话  
	                int count = cursor.getInt(cursor.getColumnIndex("has_phone_number"));  
	                  
	                if(count > 0){  
	                    Cursor pCur = context.getContentResolver().query(Phone.CONTENT_URI, null,
	                    		Phone.CONTACT_ID+"="+id_ , null, null);  
	                   List<String> list=new ArrayList<String>();
	                    if(pCur.moveToFirst()){  
	                        do {  
	                              
	                           String str_number = pCur.getString(pCur.getColumnIndex(Phone.NUMBER));
	                           if(!list.contains(str_number)){
	                        	   list.add(str_number);
	                           }
	                              
	                           System.out.println("联系人电话："+str_number);  
	                        } while (pCur.moveToNext());  
	                    }  
	                    // The phone cursor is closed before the slots are filled; the numbers are
	                    // already held in list.
	                    pCur.close();
	                    if (list.size()>0) {
							for (int i = 0; i < list.size(); i++) {
								switch (i) {
								case 0:
									cb.setPhone1(list.get(i));
									break;
								case 1:
									cb.setPhone2(list.get(i));
									break;
								case 2:
									cb.setPhone3(list.get(i));
									break;
								}
							}
					}
	                    if (!StringUtils.isEmpty(cb.getPhone1())) {
	                    	Bitmap bmp=queryPhotoFromContactsByNumber(context, cb.getPhone1());
	                    	if (bmp!=null) {
	                    		cb.setImgData(BitmapUtil.Bitmap2Bytes(bmp));
								
							}
						}
	                } 
			}  
            } while (cursor.moveToNext());
            // The contacts cursor is closed only after the full scan; the loop keeps going after a
            // match.
            cursor.close();
		}else{
			if (cursor != null) {
				cursor.close();
			}
			
			return null;
			
		}

		return cb;
	}

	/**
	 * 获取手机内所有联系人的姓名和电话
	 */
	public static List<ContactBean> selectContactsMsg(Context context) {

		// Reads raw_contacts rather than aggregated contacts, so a contact made up of several raw
		// contacts appears once for each of them, and the bean id is the raw contact _id.
		ContentResolver resolver = context.getContentResolver();

		List<ContactBean> allContactsList = new ArrayList<ContactBean>();

		// 查询联系人数据
		Cursor query = resolver.query(Uri.parse("content://com.android.contacts/raw_contacts"),
				new String[] { "_id", "display_name" }, null, null, null);

		while (query.moveToNext()) {

			// 获取电话本id
			int int_contact_id = query.getInt(query.getColumnIndex("_id"));

			// 获取联系人的姓名
			String name = query.getString(query.getColumnIndex("display_name"));

			ContactBean contactBean = new ContactBean();

			contactBean.setRawConotactId(int_contact_id);
			contactBean.setName(name);

			// 根据raw_contact_id查询出相应的电话号码
			Cursor phones = resolver.query(Uri.parse("content://com.android.contacts/data/phones"),
					new String[] { "raw_contact_id", "data1" }, "raw_contact_id=?",
					new String[] { int_contact_id + "" }, null);
			// All numbers are joined into phone1, each followed by " | ". For example, numbers a
			// and b give "a | b | ", and a raw contact with no numbers gives an empty string.
			StringBuilder phone = new StringBuilder();
			while (phones.moveToNext()) {
				phone.append(phones.getString(1));
				phone.append(" | ");
			}
			phones.close();
			contactBean.setPhone1(phone.toString());
			allContactsList.add(contactBean);
		}
		query.close();

		return allContactsList;
	}

	/**
	 * 添加一个联系人
	 */
	public static void addContact(Context context, ContactBean cb) {

		// The first operation inserts the raw contact with a null account_name. Each later insert
		// uses withValueBackReference(RAW_CONTACT_ID, 0) to take the id that insert produced, so
		// the raw-contact insert must stay at index 0.
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue("account_name", null)
				.build());
		operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
				.withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, cb.getName()).build());
		// phone1 is always inserted, typed as mobile. phone2 and phone3 are added below only when
		// non-empty, each typed as home.
		operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
				.withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
				.withValue(Phone.NUMBER, cb.getPhone1()).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());

		if (!StringUtils.isEmpty(cb.getPhone2())) {
			operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
					.withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.NUMBER, cb.getPhone2()).withValue(Phone.TYPE, Phone.TYPE_HOME).build());
		}

		if (!StringUtils.isEmpty(cb.getPhone3())) {
			operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
					.withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.NUMBER, cb.getPhone3()).withValue(Phone.TYPE, Phone.TYPE_HOME).build());
		}

		// A photo row is always added, carrying whatever getImgData returns.
		operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
				.withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE).withValue(Photo.PHOTO, cb.getImgData()).build());

		// Batch failures are only printed, so the caller gets no signal that the contact was not
		// created.
		try {
			context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}

	public static void insertContacts(Context context, ContactBean cb) {
	}

	/**
	 * Reads the first phone row whose CONTACT_ID equals contactId to learn the contact's PHOTO_ID.
	 * It then updates or inserts the photo data row keyed by RAW_CONTACT_ID = contactId. Nothing
	 * is written when there is no phone row or when imgs is null.
	 */
	private static void updateOrInsertPhoto(Context context, Long contactId, byte[] imgs) {

		// 操作的数据
		ContentValues values = new ContentValues();

		String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId;
		Cursor mCursor = context.getContentResolver().query(Phone.CONTENT_URI, null, selection, null, null);

		if (mCursor.moveToNext()) {

			Long photoId = mCursor.getLong(mCursor.getColumnIndex(Phone.PHOTO_ID));

			// 更新
			if (imgs != null) {
				// A positive photo id means a photo row already exists, so it is updated in place
				// rather than adding a second photo row.
				if (photoId > 0) {
					// 指定打算赋值的字段名
					values.clear();
					values.put(Photo.PHOTO, imgs);
					// Selection 方式
					String where = Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=? ";
					String selection2[] = { contactId + "", Photo.CONTENT_ITEM_TYPE };

					context.getContentResolver().update(Data.CONTENT_URI, values, where, selection2);

				} else {

					values.clear();
					values.put(Data.RAW_CONTACT_ID, contactId);
					values.put(Photo.PHOTO, imgs);
					values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
					// The new photo row needs its raw contact id, mimetype and image bytes,
					// because it is inserted on its own rather than through a batch back
					// reference.
					context.getContentResolver().insert(Data.CONTENT_URI, values);
				}
			}
		}
		mCursor.close();
	}

	/**
	 * 更新联系人信息
	 */
	public static void updateContact(Context context, ContactBean cb) {

		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		// The name is updated on the structured-name data row, selected by raw_contact_id and
		// mimetype.
		operations.add(ContentProviderOperation.newUpdate(Data.CONTENT_URI)
				.withSelection("raw_contact_id=? and mimetype=?",
						new String[] { String.valueOf(cb.getRawConotactId()), StructuredName.CONTENT_ITEM_TYPE })
				.withValue(StructuredName.DISPLAY_NAME, cb.getName()).build());

		// Only the first phone row of the raw contact is updated, to phone1 with type "2"
		// (Phone.TYPE_MOBILE); its other numbers are kept.
		Cursor phoneRow = context.getContentResolver().query(Data.CONTENT_URI, new String[] { Data._ID },
				"raw_contact_id=? and mimetype=?",
				new String[] { String.valueOf(cb.getRawConotactId()), Phone.CONTENT_ITEM_TYPE }, null);
		// If the query returns null, the phone update is left out of the batch; the name and photo
		// updates still run.
		if (phoneRow != null) {
			if (phoneRow.moveToFirst()) {
				operations.add(ContentProviderOperation.newUpdate(Data.CONTENT_URI)
						.withSelection(Data._ID + "=?", new String[] { phoneRow.getString(0) })
						.withValue(Phone.NUMBER, cb.getPhone1()).withValue(Phone.TYPE, "2").build());
			}
			phoneRow.close();
		}
		operations.add(ContentProviderOperation.newUpdate(Data.CONTENT_URI)
				.withSelection("raw_contact_id=? and mimetype=?",
						new String[] { String.valueOf(cb.getRawConotactId()), Photo.CONTENT_ITEM_TYPE })
				.withValue(Photo.PHOTO, cb.getImgData()).build());

		// This call writes the photo right away, before applyBatch. A missing photo row is
		// therefore inserted first, and the batched photo update then matches that row too.
		updateOrInsertPhoto(context, cb.getRawConotactId(), cb.getImgData());

		try {
			context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 修改联系人的姓名信息
	 */
	public static int updateContactsName(Context context, ContactBean cb, ContactBean otherCb) {
		// Writes the new name into data1 and data2 of the structured-name row for the bean's raw
		// contact id. It returns the number of rows the provider reports as updated, which is 0
		// when none match.
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.clear();// 每次更新前的清空操作
		values.put("data1", cb.getName());
		values.put("data2", cb.getName());

		return cr.update(Uri.parse("content://com.android.contacts/data"), values,
				"raw_contact_id=? and mimetype=?",
				new String[] { "" + cb.getRawConotactId(), StructuredName.CONTENT_ITEM_TYPE });
	}

	/**
	 * 删除一个联系人
	 */
	public static void deleteContact(Context context, ContactBean cb) {
		// All three deletes use the same id value, applied to contact _id and to the contact_id of
		// data rows and raw contacts. Errors are printed and swallowed.
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		// The operations target the contact row, its data rows and its raw contacts in that order,
		// all inside one batch.
		operations.add(
				ContentProviderOperation.newDelete(Contacts.CONTENT_URI)
						.withSelection("_id=?", new String[] { String.valueOf(cb.getRawConotactId()) }).build());
		operations.add(
				ContentProviderOperation.newDelete(Data.CONTENT_URI)
						.withSelection("contact_id=?", new String[] { String.valueOf(cb.getRawConotactId()) })
						.build());
		operations.add(ContentProviderOperation.newDelete(RawContacts.CONTENT_URI)
				.withSelection("contact_id=?", new String[] { String.valueOf(cb.getRawConotactId()) }).build());
		try {
			context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 批量删除
	 * 
	 * @param context
	 * @param contacts
	 * @throws RemoteException
	 * @throws OperationApplicationException
	 */
	public static void batchDeleteContact(Context context, List<ContactBean> contacts)
			throws RemoteException, OperationApplicationException {
		// For each bean, looks up raw contacts whose display_name equals the bean's name. It
		// deletes all raw contacts with that name, but only the data rows of the first one found.
		// A bean whose name matches nothing adds no operations, so an empty or unmatched list
		// applies an empty batch.
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		// 获取要删除联系人的名字
		String name = "";

		for (ContactBean contactBean : contacts) {
			name = contactBean.getName();
			Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
			Cursor rawContactIdCursor = context.getContentResolver().query(uri, new String[] { "_id" },
					"display_name=?", new String[] { name }, null);
			// Only the first matching raw contact's id is used for the data-row delete.
			if (rawContactIdCursor.moveToFirst()) {
				int rawContactId = rawContactIdCursor.getInt(0);
				// 对Uri,和name条件进行批量删除
				ContentProviderOperation operation = ContentProviderOperation.newDelete(uri)
						.withSelection("display_name=?", new String[] { name }).build();
				operations.add(operation);
				// 对数据库进行操作 ,对raw_contact_id条件进行批量删除
				operations.add(ContentProviderOperation
						.newDelete(Uri.parse("content://com.android.contacts/data"))
						.withSelection("raw_contact_id=?", new String[] { rawContactId + "" }).build());
			}
			rawContactIdCursor.close();
		}
		// 把批量删除添加进内容提供者
		context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
	}

	/**
	 * 根据电话号码从联系人列表中查询得到联系人姓名
	 * 
	 * @param context
	 * @param number电话号码
	 * @return 联系人姓名
	 */
	public static String queryNameFromContactsByNumber(Context context, String number) {
		// 根据输入的context上下文参数和number电话号码参数判断是否为空或""
		if (context != null && number != null && !"".equals(number.trim())) {
			// The number is appended to the phone filter URI, so the provider does the number
			// matching instead of a plain string compare. The method returns the display_name of
			// the first row, or null for a null context, a blank number or no match.
			Uri personUri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, number);
			Cursor cursor = context.getContentResolver().query(personUri, new String[] { "display_name" }, null,
					null, null);
			// 查询结果不为空
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String name = cursor.getString(0);
				cursor.close();
				return name; // 返回联系人姓名
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return null; // 未查询到
	}
	
	/**
     * 根据电话号码取得联系人姓名  
     * 
     */  
    public static String getContactNameByPhoneNumber(Context context,String phone) {  
 
        // Unlike the filter lookup, this query compares the stored NUMBER with phone for exact
        // string equality. A differently formatted copy of the same number, for example "123 4567"
        // against "1234567", does not match.
        String[] projection = {  
                Phone.DISPLAY_NAME,  
                Phone.NUMBER  
        };  
  
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, projection,   
                Phone.NUMBER+" = ?", new String[] { String.valueOf(phone) }, null);  
          
        if (cursor == null) {  
            return null;  
        }  
        String name = null;  
        // The name comes from the first matching row; with no rows, name stays null and the cursor
        // is still closed.
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(0);  
            // 取得联系人名字   
            int nameFieldColumnIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);  
            name = cursor.getString(nameFieldColumnIndex);  
   
        }  
        cursor.close();
        return name;  
    }  


	/**
	 * 根据电话号码从联系人列表中查询得到联系人头像
	 * 
	 * @param context
	 * @param number电话号码
	 * @return 联系人头像
	 */
	public static Bitmap queryPhotoFromContactsByNumber(Context context, String number) {
		// 根据输入的context上下文参数和number电话号码参数判断是否为空或""
		if (context != null && number != null && !"".equals(number.trim())) {
			// Resolves the number to a contact id through the phone filter URI, then opens that
			// contact's photo stream. It returns null when the number does not resolve or the
			// contact has no photo.
			Uri uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, number);
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(uri, new String[] { Phone.CONTACT_ID }, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				// 得到联系人ID
				Long contactid = cursor.getLong(0);
				// 得到联系人头像Bitamp
				InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, 
						ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid));
				// 联系人头像存在时解码返回
				if (input != null) {
					// BitmapFactory.decodeStream returns null when the bytes cannot be decoded, so
					// the caller can still get null here.
					Bitmap contactPhoto = BitmapFactory.decodeStream(input);
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The cursor is closed on this early return, because the shared close below is
					// skipped.
					cursor.close();
					return contactPhoto; // 返回联系人头像
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return null; // 没有获取到联系人
	}

	
	/**
	 * Returns the VERSION of the first raw contact whose contact_id equals the argument. It
	 * returns 0 when none match or the query returns null. With no sort order, which raw contact
	 * comes first depends on the provider.
	 */
	public static int getContactVersion(Context context,long rawContactId){
		ContentResolver resolver = context.getContentResolver();
		Cursor query = resolver.query(RawContacts.CONTENT_URI, new String[] {RawContacts.CONTACT_ID,RawContacts.VERSION }, "contact_id=?",
				new String[] { String.valueOf(rawContactId) }, null);
		
		int version = 0 ;
		if(query!=null && query.getCount()>0){
			query.moveToFirst();
			version = query.getInt(query.getColumnIndex(RawContacts.VERSION));
		}
		if(query!=null) query.close();
		
		return version;
	}

}
