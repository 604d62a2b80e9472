/*
 * Stored subscription of one user to one plan, valid from validFrom to validTo, with its payment
 * id and the isFromNow flag.
 */
package com.lorvilor.siteblocker.userPlan.entity;

import com.lorvilor.siteblocker.base.core.model.BaseEntity;
import com.lorvilor.siteblocker.plan.entity.Plan;
import com.lorvilor.siteblocker.user.entity.User;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class UserPlan extends BaseEntity {

    /**
     * Many-to-one, so one user may hold several user plans.
     */
    @ManyToOne
    private User user;
    /**
     * Likewise, several user plans may point at the same plan.
     */
    @ManyToOne
    private Plan plan;
    private Date validFrom;
    private Date validTo;
    private String stripePaymentId;
    private Boolean isFromNow;
}
