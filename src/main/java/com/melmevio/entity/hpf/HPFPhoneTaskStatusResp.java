package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

/**
 * Phone爬虫任务查询 任务状态（status）：100(采集中) - 创建成功 200(采集中) - 采集中（登陆成功-爬虫中） 300(采集失败) - 登陆失败
 * 301(采集失败) - 登陆后采集失败 302(采集失败）- 登陆后采集部分失败 200(采集成功） - 采集成功 600(采集中） - 采集中，验证码获取中
 * 601(采集失败) - 采集失败，账号密码错误 602(采集失败，重试次数超限 603(处理中) - 图片验证码已返回，待处理 604(处理中)
 * -
 * 用户选择验证码错误，重新获取图片中 605(处理中) - 用户选择短信验证码回显，发送短信验证码中 606(处理中） - 用户选择验证码错误，重新获取图片中
 * 608(处理中) - 用户选择短信验证码回显，发送短信验证码中（单次*） 609(处理中) - 用户选择验证码错误，重新获取短信验证码中（单次*） 700(采集中)
 * - 采集中，已点击数据补充 701(采集中) - 采集中，登陆成功，已点击数据补充 701(采集中) - 采集中，登陆成功，已点击数据补充（运营商）
 * 702(采集中) - 采集中，采集成功，已点击数据补充（运营商） 703(采集中） - 采集中，采集失败，已点击数据补充（运营商） 返回参数（taskStatusRespEntry）：
 * responsed(该参数当状态200，300，301，600返回）: 3（请求HPF准备就绪） 4（请求风控系统采集明细成功） 5（请求风控系统采集明细失败）
 * 8（验证码获取成功） 10（验证码获取失败） 11（验证码错误，重新获取中） 12（登陆失败，重新获取中） 122(补充错误次数) （100表示已发送请求） requestId:爬虫任务id
 * examinestatus: 审核成功： SUCCESS 业务未完成-风控异常：EXCEPTION 审核失败： FAIL
 */
public class HPFPhoneTaskStatusResp extends BaseRespNew {
    /**
     * Null until setData is called. This class interprets none of the status or responsed codes
     * listed above, so callers must.
     */
    private HPFPhoneTaskStatus data;

    public HPFPhoneTaskStatus getData() {
        return data;
    }

    public void setData(HPFPhoneTaskStatus data) {
        this.data = data;
    }
}
