package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

/**
 * Email爬虫任务查询 任务状态（status）： 100(采集中) - 创建成功 200(采集中) - 采集中（登陆成功-爬虫中） 300(采集成功） - 采集完成
 * 400(采集失败) - 登陆失败 600(采集中） - 采集中，验证码获取中 800(采集中） - 采集中，正在采集邮件
 * 101(采集失败)-发生未知错误导致采集程序主动退出 返回参数（taskStatusRespEntry）：
 * responsed(该参数当状态200，300，301，600返回）: 3（请求HPF准备就绪） 4（请求风控系统采集明细成功） 5（请求风控系统采集明细失败）
 * 8（验证码获取成功） 10（验证码获取失败） 11（验证码错误，重新获取中） 12（登陆失败，重新获取中） 122(补充错误次数) （100表示已发送请求） requestId:爬虫任务id
 * 需要调用人工审核接口。
 */
public class HPFTaskStatusResp extends BaseRespNew {
    /**
     * Null until setData is called; this class interprets none of the status or responsed codes
     * listed above.
     */
    private HPFTaskStatus data;

    public HPFTaskStatus getData() {
        return data;
    }

    public void setData(HPFTaskStatus data) {
        this.data = data;
    }
}
