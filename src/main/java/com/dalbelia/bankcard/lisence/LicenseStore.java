/*
 * Persists a LicenseInfo as an XML document that is passed through LicenseCipher.crypt and kept in
 * two places: a file under external storage and row 1 of table wt_lsc in wt.db. saveLicense first
 * calls loadLicense to merge in any record stored for another device, then builds the XML, writes
 * the file, and updates or inserts the database row. loadLicense restores the file from the
 * database when the file is missing, runs the same crypt call on the file text, parses the Device
 * and Product elements, and copies the file text into an empty database row. setContext must be
 * called before either method, because LicenseDatabase is built from the static context.
 */
package com.dalbelia.bankcard.lisence;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class LicenseStore {
	
	/**
	 * Shared by every call and null until setContext runs.
	 */
	private static Context context;
	public static final String externalStorageDir = Environment.getExternalStorageDirectory().toString();
	/**
	 * All three statements address the single row with _id 1, whose wt_content holds the crypt
	 * output rather than plain XML.
	 */
	private static String selectLicenseSql = "select * from wt_lsc where _id=1";
	private static String insertLicenseSql = "insert into wt_lsc(_id,wt_content) values(?,?)";
	private static String updateLicenseSql = "update wt_lsc set wt_content=? where _id=?";
	
	public static void setContext(Context context){
		LicenseStore.context = context;
	}
	
		public static Boolean 	saveLicense(LicenseInfo info){
			
			// If a record already exists under a different device id, each identity field becomes
			// "new===old" so one license can carry several devices; loadLicense splits on the same
			// separator. Example: saving device B over a stored A gives Deviceid "B===A".
			LicenseInfo linfo = loadLicense(info.deviceId);
			if(linfo !=null && !info.deviceId.equals(linfo.deviceId)){
				info.deviceId += "===" + linfo.deviceId;
				info.sno += "===" + linfo.sno;
				info.ano += "===" + linfo.ano;
				info.mno += "===" + linfo.mno;
				info.androidId += "===" + linfo.androidId;
				info.simNo += "===" + linfo.simNo;
			}
			
			DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
			DocumentBuilder dbuilder;
			try {
				dbuilder = dbfac.newDocumentBuilder();
			} catch (ParserConfigurationException e1) {
				e1.printStackTrace();
				return false;
			}
			Document doc = dbuilder.newDocument();       
			Element root = doc.createElement("Info");
			Element dev = doc.createElement("Device");
			dev.setAttribute("Mno", info.mno);
			dev.setAttribute("Sno", info.sno);
			dev.setAttribute("Ano", info.ano);
			dev.setAttribute("Deviceid", info.deviceId);
			dev.setAttribute("Androidid", info.androidId);
			dev.setAttribute("Simno", info.simNo);
			root.appendChild(dev);
			
			// The Product count is the longest of the three arrays, which is 10 with LicenseInfo's
			// defaults. The loop reads index i from all three, so each must be at least that long.
			// A length of zero returns false before any file is touched.
			int maxLength = info.types.length >= info.dueDates.length ? info.types.length : info.dueDates.length;
			maxLength = maxLength < info.sums.length ? info.sums.length : maxLength;
			if (maxLength >= 1) {
				for(int i=0; i< maxLength; i++) {
					Element product = doc.createElement("Product");
					// Null, empty and the literal text "null" are all written as an empty
					// attribute, so every Product carries Type, Duedate and Sum and loadLicense
					// can read them without null checks.
					if(info.types[i] != null && !info.types[i].equals("") && !info.types[i].equals("null")){
						product.setAttribute("Type", info.types[i]);
					}else {						
						product.setAttribute("Type", "");
					}if(info.dueDates[i] != null && !info.dueDates[i].equals("") && !info.dueDates[i].equals("null")){
						product.setAttribute("Duedate", info.dueDates[i]);

					}else{
						product.setAttribute("Duedate", "");
					}if(info.sums[i] != null && !info.sums[i].equals("") && !info.sums[i].equals("null")){
						product.setAttribute("Sum", info.sums[i]);
					}else{
						product.setAttribute("Sum", "");
					}
					root.appendChild(product);
				}
				doc.appendChild(root);
			}else {
				System.out.println("maxLength=" + maxLength);
				return false;
			}
			Transformer tran = null;
			try {
				tran = TransformerFactory.newInstance().newTransformer();
			} catch (TransformerConfigurationException e2) {
				e2.printStackTrace();
				return false;
			} catch (TransformerFactoryConfigurationError e2) {
				e2.printStackTrace();
				return false;
			}
			
			// The DOM is serialised into a string in memory, and only the crypt result of that
			// string reaches the file.
			tran.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			tran.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			
			
			
			// The old file is deleted and recreated empty before the XML is serialised, so a
			// failure in transform or crypt after this point leaves an empty file and returns
			// false.
			String filename = externalStorageDir+"/AndroidWT/bankcard.lsc";
			File destDir = new File(externalStorageDir + "/AndroidWT");
			if (!destDir.exists()){
				destDir.mkdirs();

			} 
			File file = new File(filename);
			file.delete();
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
				return false;
			}
			 
			Writer writer = new StringWriter();            
			StreamResult writerResult = new StreamResult(writer);   
			try {
				tran.transform(new DOMSource(doc), writerResult);
			} catch (TransformerException e2) {
				e2.printStackTrace();
				return false;
			}
			
	

			LicenseCipher wiseDes = new LicenseCipher();       
					try {
						
						/*
						<Info></Info> to bankcard.lsc
						密文
						*/
						String enResult = wiseDes.crypt((writerResult.getWriter().toString()), "wtversion5_5");
						// getBytes uses the platform default charset, and loadLicense reads the
						// file back through FileReader, which uses the same default.
						FileOutputStream fos = new FileOutputStream(file);
						fos.write((new StringBuffer().append(enResult).toString()).getBytes());
						fos.close();
						
						System.out.println("查询数据库");
						/*
						密文 to db
						*/
					LicenseDatabase wtdb = new LicenseDatabase(context, "wt.db", 2);
					// The query result chooses the write: non-empty text means row 1 exists and is
					// updated, and an empty string means it is inserted. A null result leaves the
					// database unchanged, and the save still returns true.
					String result = wtdb.query(selectLicenseSql,null);
					if(result !=null && !result.equals("")){
						/*
						update 密文	 
						*/
						Object[] params1={enResult,1};
						// Parameter order follows the placeholders: content then id for the
						// update, id then content for the insert.
						wtdb.execute(updateLicenseSql,params1);
					}else if(result !=null && result.equals("")){
						System.out.println("插入数据库");
						Object[] params2={1,enResult};
						wtdb.execute(insertLicenseSql,params2);

					}
					}catch (Exception e) {
						e.printStackTrace();
						return false;
					}
				
			
			return true;
		}
		/*
		deviceId 设备号
		*/
		public static LicenseInfo loadLicense(String deviceId) {
			// A parse failure further down is only printed, and this object is then returned with
			// whatever it holds, starting from the empty defaults rather than null.
			LicenseInfo info = new LicenseInfo();
					
			String licFilePath = externalStorageDir+"/AndroidWT/bankcard.lsc";
			File file = new File(licFilePath);
			LicenseDatabase wtdb2 = new LicenseDatabase(context, "wt.db",2);
			/*
			 * 检查授权文件 
			 * 		存在	解密	数据库中的数据 为空 更新数据库
			 * 		不存在 查询数据库中的数据
			 * 				存在		存储为授权文件		解密
			 * 				不存在	return null
			 * */
				String content = "";
				// With no file, the database copy is written back to the file path and the method
				// goes on as if the file had existed; with no database row it returns null. A
				// failed write is only printed, and the read below then returns null.
				if(!file.exists()){
					//检查数据库
					System.out.println("查询数据库");
					String result2 = wtdb2.query(selectLicenseSql,null);
					if(result2 != null && !result2.equals("")){
						//存储到授权文件
						try {
							FileOutputStream fos = new FileOutputStream(file);
							fos.write((new StringBuffer().append(result2).toString()).getBytes());
							fos.close();
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						return null;
					}
				}
			
				
				//检查授权文件
			DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
			DocumentBuilder dbuilder;
			try {
				dbuilder = dbfac.newDocumentBuilder();
				
			} catch (ParserConfigurationException e1) {
				return null;
			}
			// Line breaks are dropped while joining, so content equals the stored text only when
			// that text has none.
			try {
				FileReader fr = new FileReader(licFilePath);
				BufferedReader br = new BufferedReader(fr);
				String line = br.readLine();			
				while(line != null) {
					content += line;
					line = br.readLine();
				}
				br.close();
				fr.close();
			} catch (FileNotFoundException e) {
				return null;
			} catch (IOException e) {
				return null;
			}
			
			LicenseCipher wiseDes = new LicenseCipher();        
			String parsedContent;
			try {
				// A failure while reading the file or running crypt returns null, the same result
				// as having no license at all.
				parsedContent = wiseDes.crypt(content, "wtversion5_5");
			} catch (Exception e) {
				return null;
			}

			if(file.exists()) { 		
			Document doc;
				try {
					doc = dbuilder.parse(new ByteArrayInputStream(parsedContent.getBytes()));
					Element root = doc.getDocumentElement(); 

				// Only the first Device element is read. If there is none, item(0) is null, and
				// the resulting exception is caught below, leaving any fields already set.
				Node dev = root.getElementsByTagName("Device").item(0);
				if(dev.getNodeName().equals("Device")) {
					NamedNodeMap attrs = dev.getAttributes();
					info.mno = attrs.getNamedItem("Mno").getNodeValue();
					info.sno = attrs.getNamedItem("Sno").getNodeValue();
					info.ano = attrs.getNamedItem("Ano").getNodeValue();
					info.deviceId = attrs.getNamedItem("Deviceid").getNodeValue();
					info.androidId = attrs.getNamedItem("Androidid").getNodeValue();
					info.simNo = attrs.getNamedItem("Simno").getNodeValue();
					
					
					// A merged record is split on "===", and the fields are taken from the
					// position whose device id equals the requested one; the last match wins.
					// Example: Deviceid "B===A" requested as "A" gives idFlag 1, and mno, sno and
					// the rest come from index 1. With no match, deviceId becomes the first entry
					// and the other fields keep their joined text.
					if (info.deviceId.contains("===")){
						//存在 多个deviceId
						
						String[] deviceNos = null;
						String[] mnos = null;
						String[] snos = null;
						String[] anos = null; 
						String[] android_id = null; 
						String[] sim_no = null; 
						mnos = info.mno.split("===");
						snos = info.sno.split("===");
						anos = info.ano.split("===");
						deviceNos = info.deviceId.split("===");
						android_id = info.androidId.split("===");
						sim_no = info.simNo.split("===");
						
						int idFlag = -1;
						for(int ijk = 0; ijk< deviceNos.length; ijk++){
							if(deviceNos[ijk].equals(deviceId)){
								info.deviceId = deviceId;
								idFlag = ijk;
							}
						}
						if(!info.deviceId.equals(deviceId)){
							info.deviceId = deviceNos[0];
						}
						
						if(idFlag != -1){
							info.mno = mnos[idFlag];
							info.sno = snos[idFlag] ;
							info.ano = anos[idFlag] ;
							info.androidId = android_id[idFlag];
							info.simNo = sim_no[idFlag];
						}
					}
				}
				
				// Product elements fill the arrays in document order, one slot per element.
				NodeList nList = root.getElementsByTagName("Product");
				for(int i=0; i< nList.getLength(); i++) {
					Node product = nList.item(i);
					if(product.getNodeName().equals("Product")) {
						NamedNodeMap attrs = product.getAttributes();
						Node attr = attrs.getNamedItem("Type");
						info.types[i] = attr.getNodeValue();
						attr = attrs.getNamedItem("Duedate");
						info.dueDates[i] = attr.getNodeValue();
						attr = attrs.getNamedItem("Sum");
						info.sums[i] = attr.getNodeValue();
					}
				}
			}catch(IOException e){
				e.printStackTrace();
			}catch (SAXException e1) {
				e1.printStackTrace(); 	
			} catch (Exception e2) {
				e2.printStackTrace();
			} 

				// Runs whether or not parsing succeeded. When row 1 is missing (the query returns
				// an empty string), the raw file text is inserted, which is the crypt output and
				// not the parsed XML. Errors here are ignored.
				try{
					String resultx = wtdb2.query(selectLicenseSql,null);
					if(resultx !=null && resultx.equals("")){
						System.out.println("如果文件存在并且数据库中数据为空，则将授权文件内容写入数据库 start");
						/*
						write 密文 to 数据库
						*/
						Object[] params={1,content};
						wtdb2.execute(insertLicenseSql,params);
						System.out.println("如果文件存在并且数据库中数据为空，则将授权文件内容写入数据库 end");

					}
				}catch(Exception e){
	
				}

			}
			return info;
		}
		

}
