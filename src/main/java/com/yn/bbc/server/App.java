/*
 * Starts the Spring web application from XML bean definitions, then parks the main thread forever.
 * An argument of the form --xmlpath=...xml adds that XML as a source and is not passed on to
 * Spring. All other arguments are forwarded unchanged. With no such argument, every XML file at
 * the classpath root is loaded instead.
 */
package com.yn.bbc.server;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableSwagger2
@EnableWebMvc
@SpringBootApplication
public class App {


    private static Logger logger = Logger.getLogger(App.class);
    /**
     * Directory of the last accepted --xmlpath, with its trailing slash, or null if none was
     * given. For example, --xmlpath=file:/conf/app.xml gives /conf/.
     */
    public static String xmlLocation = null;

    public static void main(String[] args) {

        SpringApplicationBuilder springApplicationBuilder = new SpringApplicationBuilder();
        Boolean existXmlPath = false; //是否存在额外参数路径
        List<String> argList = new ArrayList<>();

        if(null != args && args.length > 0) {
            for(String arg : args) {
                if(arg.startsWith("--xmlpath=") && arg.endsWith(".xml")) {
                    try {
                        // The source keeps any scheme prefix such as file:, while the next line
                        // strips only a file: prefix before taking the directory.
                        springApplicationBuilder.sources(arg.replaceFirst("--xmlpath=",""));

                        arg = arg.replaceFirst("--xmlpath=file:","");
                        xmlLocation=arg.substring(0,arg.lastIndexOf("/")+1);
                        existXmlPath = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        logger.error("source import error:",e);
                    }

                }else {
                    argList.add(arg);
                }
            }
        }
        // This fallback applies only when no --xmlpath was accepted; if several are given, each
        // one is added as a source.
        if(!existXmlPath) {
            springApplicationBuilder.sources("classpath:*.xml");
        }

        springApplicationBuilder.sources(App.class)
                .web(true)
                .run(argList.toArray(new String[0]));
        logger.info("ynBBC接口服务已启动完成");
        // No code here calls notify, so this wait keeps the JVM alive; an interrupt is logged and
        // the loop waits again.
        synchronized (App.class){
            while(true){
                try {
                    App.class.wait();
                } catch (InterruptedException e) {
                    logger.error("app error:",e);
                }
            }
        }
    }


}
