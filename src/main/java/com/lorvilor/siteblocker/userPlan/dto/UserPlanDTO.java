package com.lorvilor.siteblocker.userPlan.dto;

import com.lorvilor.siteblocker.base.core.model.BaseDTO;
import com.lorvilor.siteblocker.plan.dto.PlanDTO;
import com.lorvilor.siteblocker.user.dto.UserDTO;

import java.util.Date;

import lombok.Data;

@Data
public class UserPlanDTO extends BaseDTO {

    private UserDTO user;
    private PlanDTO plan;
    private Date validFrom;
    private Date validTo;
    private String stripePaymentId;
    private Boolean isFromNow;
    // the price to pay, in rupees, for a payment intent; not stored
    private Long amount;
}
