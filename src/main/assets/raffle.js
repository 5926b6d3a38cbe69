// The raffle pages (raffle_zhuan, raffle_gua, raffle_za). Speaks the raffle screen's bridge "java": after load the screen calls setRaffle(), the
// page reads java.getRaffle() {surplusTimesBefore, awardList[{awardName, details, resourceUrl}]};
// the button asks java.onClickGetRaffleResult(), the screen then calls setRaffleResult(), the page
// reads java.getRaffleResult() {surplusTimes, result (1 won), awardName, description} and, on a
// win, java.popRaffleResult() shows the prize dialog.
var times = 0;
function read(text) {
    try { return JSON.parse(text || '{}'); } catch (e) { return {}; }
}
function showTimes(n) {
    times = n || 0;
    document.getElementById('times').textContent = times;
    document.getElementById('go').disabled = times <= 0;
}
function setRaffle() {
    var raffle = read(window.java.getRaffle());
    var list = document.getElementById('awards');
    list.innerHTML = '';
    (raffle.awardList || []).forEach(function (award) {
        var item = document.createElement('li');
        item.textContent = award.awardName + (award.details ? '：' + award.details : '');
        list.appendChild(item);
    });
    showTimes(raffle.surplusTimesBefore);
}
function draw() {
    if (times <= 0) {
        return;
    }
    document.getElementById('go').disabled = true;
    window.java.onClickGetRaffleResult();
}
function setRaffleResult() {
    var r = read(window.java.getRaffleResult());
    showTimes(r.surplusTimes);
    if (r.result == 1) {
        document.getElementById('result').textContent = '恭喜获得' + r.awardName;
        window.java.popRaffleResult();
    } else if (r.result == 2) {
        document.getElementById('result').textContent = '未到抽奖时段';
    } else if (r.result == 3) {
        document.getElementById('result').textContent = '抽奖次数已用完';
    } else {
        document.getElementById('result').textContent = '很遗憾，没有中奖';
    }
}
