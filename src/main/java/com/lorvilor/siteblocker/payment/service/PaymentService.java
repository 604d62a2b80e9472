/*
 * Builds a Paytm transaction request: request fields go into a sorted map, are signed with the
 * merchant key from the .env file, are rendered as hidden form inputs, and are returned in
 * PaymentConfigDTO together with the gateway URL.
 */
package com.lorvilor.siteblocker.payment.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.paytm.pg.merchant.PaytmChecksum;
import com.lorvilor.siteblocker.base.core.utility.log.ApplicationLogger;
import com.lorvilor.siteblocker.payment.dto.PaymentConfigDTO;
import com.lorvilor.siteblocker.payment.dto.PaymentDetailsDTO;

import io.github.cdimascio.dotenv.Dotenv;

import java.util.Date;
import java.util.TreeMap;

import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

@Service
public class PaymentService {

    public PaymentConfigDTO initiatePaymentGateway(PaymentDetailsDTO detailsDTO) throws Exception {
        // The .env file is read again on every call, so the merchant id and key come from its
        // current contents.
        Dotenv dotenv = Dotenv.load();
        PaymentConfigDTO configDTO = new PaymentConfigDTO();
        // TreeMap keeps keys in alphabetical order, so the loop below emits the inputs in that
        // order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("CALLBACK_URL","http://localhost:8080/api/v1/payment/callback");
        map.put("CHANNEL_ID","WEB");
        map.put("CUST_ID",detailsDTO.getEmail());
        map.put("EMAIL",detailsDTO.getEmail());
        map.put("INDUSTRY_TYPE_ID","Retail");
        map.put("MID",dotenv.get("PAYTM_MERCHANT_ID"));
        map.put("MOBILE_NO",detailsDTO.getPhone());
        // The suffix is the current time in milliseconds, so two calls in the same millisecond
        // produce the same order id.
        map.put("ORDER_ID","TEST_"+new Date().getTime());
        map.put("TXN_AMOUNT", detailsDTO.getAmount());
        map.put("WEBSITE","WEBSTAGING");
        // The signature is computed before CHECKSUMHASH is added, so it covers only the ten fields
        // put above.
        String paytmChecksum = PaytmChecksum.generateSignature(map, dotenv.get("PAYTM_MERCHANT_KEY"));
        ApplicationLogger.logger.info("generateSignature Returns:  : "+paytmChecksum);
        map.put("CHECKSUMHASH",paytmChecksum);
        String htmlString = "";
        for (String key : map.keySet()) {
            // Each value is HTML-escaped before insertion, and String.valueOf turns a null value,
            // such as a missing phone, into the text "null".
            htmlString += "<input type='hidden' name='"+key+"' value='"+HtmlUtils.htmlEscape(String.valueOf(map.get(key)))+"' >";
        }
        htmlString += "<input type='hidden' name='CHECKSUMHASH' value='"+map.get("CHECKSUMHASH")+"' >";

        configDTO.setMap(map);
        configDTO.setUrl("https://securegw-stage.paytm.in/theia/processTransaction");
        configDTO.setHtmlString(htmlString);
        ApplicationLogger.logger.info("After adding checksum  : "+new ObjectMapper().writeValueAsString(map));
        ApplicationLogger.logger.info("htmlString : "+htmlString);
        return configDTO;
    }


}
