/*
 * Maps the /pay/withdrawal URL prefix to a Spring MVC controller that springfox leaves out of API
 * docs; it declares no handler methods.
 */
package com.yn.bbc.server.api.controller.payment;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore
@RequestMapping("/pay/withdrawal")
@Controller
public class WithdrawalController{

}
